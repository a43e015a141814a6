package org.quanotor.idsintegrationtoolbox.api.workflow;

import java.io.IOException;
import java.net.URI;
import java.util.List;

import org.quanotor.idsintegrationtoolbox.utils.exceptions.ApiInteractionUnsuccessfulException;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.NoParsableResponseException;

/**
 * This interface provides functions to find resources matching a specific term with an IDS connector. The interface offers
 * the possibility to search by title, keyword, description or any of these.
 * The uris of the resources meeting the requirements are then returned.
 */
public interface ResourceFindingWorkflow {

    /**
     * Finds the resources matching the specified title at a connector and returns the uris of resources.
     * <p>
     * Fetches a lists of all resources, creates an OfferedResourceOutput object from each of them and
     * filters using the specified title.
     *
     * @param connectorUri Uri of the connector where the resource material should be found.
     * @param title Title that we want to search for.
     * @param strict If true, the found resources should have the exact same title, if false,
     *               substrings can also be included in the searching. The case of the characters is ignored for the search.
     * @return A list of uris of the found resources.
     * @throws ApiInteractionUnsuccessfulException  In case of an unsuccessful HTTP response via the Api.
     * @throws IOException If there is a problem with the jackson parsing of the offeredResource.
     * @throws NoParsableResponseException If no parsable response is returned or errors occur during the parsing of the response.
     */
    List<URI> findResourceByTitle(URI connectorUri, String title, boolean strict) throws NoParsableResponseException, ApiInteractionUnsuccessfulException, IOException;

    /**
     * Finds the resources matching the specified keyword at a connector and returns the uris of resources.
     * <p>
     * Fetches a lists of all resources, creates an OfferedResourceOutput object from each of them and
     * filters using the specified keyword.
     *
     * @param connectorUri Uri of the connector where the resource material should be found.
     * @param keyword Keyword that we want to search for.
     * @param strict If true, any found resources should have the exact same keyword string, if false,
     *               substrings are also included in the searching. The case of the characters is ignored for the search..
     * @return A list of the uris of the found resources.
     * @throws ApiInteractionUnsuccessfulException  In case of an unsuccessful HTTP response via the Api.
     * @throws IOException If there is a problem with the jackson parsing of the offeredResource.
     * @throws NoParsableResponseException If no parsable response is returned or errors occur during the parsing of the response.
     */
    List<URI> findResourceByKeyword(URI connectorUri, String keyword, boolean strict) throws NoParsableResponseException, ApiInteractionUnsuccessfulException, IOException;

    /**
     * Finds the resources matching the specified description at a connector and returns the uris of resources.
     * <p>
     * Fetches a lists of all resources, creates an OfferedResourceOutput object from each of them and
     * filters using the specified description.
     *
     * @param connectorUri Uri of the connector where the resource material should be found.
     * @param description Description that we want to search for.
     * @param strict If true, any found resources should have the exact same description string, if false,
     *               substrings can also be included in the searching. The case of the characters is ignored for the search.
     * @return A list of the uris of the found resources.
     * @throws ApiInteractionUnsuccessfulException  In case of an unsuccessful HTTP response via the Api.
     * @throws IOException If there is a problem with the jackson parsing of the offeredResource.
     * @throws NoParsableResponseException If no parsable response is returned or errors occur during the parsing of the response.
     */
    List<URI> findResourceByDescription(URI connectorUri, String description, boolean strict) throws NoParsableResponseException, ApiInteractionUnsuccessfulException, IOException;

    /**
     * Finds the resources matching the specified term at a connector and returns the uris of resources.
     * <p>
     * Fetches a lists of all resources, creates an OfferedResourceOutput object from each of them and
     * filters using the specified term.
     * @param connectorUri Uri of the connector where the resource material should be found.
     * @param term Term that we want to search for. This could be either be the title, description or keyword (or entire term).
     * @param strict If true, any found resources should have the exact same term in either title ,description
     *              or same keyword, if false, substrings can also be included in the searching. The case of the characters
     *              is ignored for the search.
     * @return A list of the uris of the found resources.
     * @throws ApiInteractionUnsuccessfulException  In case of an unsuccessful HTTP response via the Api.
     * @throws IOException If there is a problem with the jackson parsing of the offeredResource.
     * @throws NoParsableResponseException If no parsable response is returned or errors occur during the parsing of the response.
     */
    List<URI> findResourceByAny(URI connectorUri, String term, boolean strict) throws NoParsableResponseException, ApiInteractionUnsuccessfulException, IOException;
}
