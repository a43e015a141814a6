package org.quanotor.idsintegrationtoolbox.api.workflow;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.net.URI;
import java.util.UUID;

import org.quanotor.idsintegrationtoolbox.model.output.single.CatalogOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.OfferedResourceOutput;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.ApiInteractionUnsuccessfulException;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.EmptyFieldException;

/***
 * This interface provides functions to delete entities and their sub-entities with an IDS connector.
 */
public interface ResourceRemovalWorkflow {

    /**
     * Deletes a full resource as described below using its uri.
     * <a href="https://international-data-spaces-association.github.io/InformationModel/docs/index.html">IDS Information Model</a>.
     *
     * See {@link ResourceRemovalWorkflow#deleteFullResource(OfferedResourceOutput) deleteFullResource(OfferedResourceOutput resourceOutput)}
     * for details.
     *
     * @param resourceUri        Uri of the resource to be deleted.
     * @throws ApiInteractionUnsuccessfulException In case of an unsuccessful HTTP response via the Api.
     */
    void deleteFullResource(URI resourceUri) throws ApiInteractionUnsuccessfulException, EmptyFieldException, JsonProcessingException;

    /**
     * Deletes a full resource as described below using its id.
     * <a href="https://international-data-spaces-association.github.io/InformationModel/docs/index.html">IDS Information Model</a>.
     *
     * See {@link ResourceRemovalWorkflow#deleteFullResource(OfferedResourceOutput) deleteFullResource(OfferedResourceOutput resourceOutput)}
     * for details.
     *
     * @param resourceId        Id of the resource to be deleted.
     * @throws ApiInteractionUnsuccessfulException In case of an unsuccessful HTTP response via the Api.
     */
    void deleteFullResource(UUID resourceId) throws ApiInteractionUnsuccessfulException, EmptyFieldException, JsonProcessingException;

    /**
     * Deletes the specified resource at the default connector as well as it's
     * linked Representations and Artifacts.
     * In case there is a broker registration the unregistering is taken care of
     * as well.
     * <a href="https://international-data-spaces-association.github.io/InformationModel/docs/index.html">IDS Information Model</a>.
     *
     * Note that you might need to do some management of the deleted Resource's dependencies, to ensure the
     * consistency of your information model. Therefore, it should be ensured manually that none
     * of the Representations the resource is connected to is only linked to this deleted resource.
     * Other attached entities, such as the linked catalog and contract, should be deleted too if they are
     * only connected to this resource.
     * Do keep in mind, that an "offer a copy", does not mean a complete copy of the offering resource actually. Deleting an offered copy
     * could therefore not be dismissing much information after all!
     *
     * @param resourceOutput        An OfferedResourceOutput containing properties of the resource.
     * @throws ApiInteractionUnsuccessfulException In case of an unsuccessful HTTP response via the Api.
     * @throws JsonProcessingException             If there is a problem with the jackson serialization.
     * @throws EmptyFieldException If the non-null uri is null.
     */
    void deleteFullResource(OfferedResourceOutput resourceOutput) throws ApiInteractionUnsuccessfulException, EmptyFieldException, JsonProcessingException;

    /**
     * Deletes the specified resource at the default connector as well as it's
     * linked catalog
     * <a href="https://international-data-spaces-association.github.io/InformationModel/docs/index.html">IDS Information Model</a>.
     *
     * See {@link ResourceRemovalWorkflow#deleteResourceAndCatalog(OfferedResourceOutput) deleteResourceAndCatalog(OfferedResourceOutput resourceOutput)}
     * for details.
     *
     * @param resourceUri        Uri of the resource to be deleted.
     * @throws ApiInteractionUnsuccessfulException In case of an unsuccessful HTTP response via the Api.
     */
    void deleteResourceAndCatalog(URI resourceUri) throws ApiInteractionUnsuccessfulException, EmptyFieldException, JsonProcessingException;

    /**
     * Deletes the specified resource at the default connector as well as it's
     * linked catalog
     * <a href="https://international-data-spaces-association.github.io/InformationModel/docs/index.html">IDS Information Model</a>.
     *
     * See {@link ResourceRemovalWorkflow#deleteResourceAndCatalog(OfferedResourceOutput) deleteResourceAndCatalog(OfferedResourceOutput resourceOutput)}
     * for details.
     *
     * @param resourceId        Id of the resource to be deleted.
     * @throws ApiInteractionUnsuccessfulException In case of an unsuccessful HTTP response via the Api.
     */
    void deleteResourceAndCatalog(UUID resourceId) throws ApiInteractionUnsuccessfulException, EmptyFieldException, JsonProcessingException;

    /**
     * Deletes the specified resource at the default connector as well as it's
     * linked catalog
     * In case there is a broker registration the unregistering is taken care of
     * as well.
     * <a href="https://international-data-spaces-association.github.io/InformationModel/docs/index.html">IDS Information Model</a>.
     *
     * Similarly to {@link ResourceRemovalWorkflow#deleteFullResource(OfferedResourceOutput) deleteFullResource}
     * other attached entities should be deleted too, if not only connected to this resource. Do keep in mind, that an "offer a copy"
     * does not mean a complete copy of the offering resource actually. Deleting an offered copy could therefore
     * not be dismissing much information after all!
     *
     * @param resourceOutput        An OfferedResourceOutput containing properties of the resource.
     * @throws ApiInteractionUnsuccessfulException In case of an unsuccessful HTTP response via the Api.
     * @throws JsonProcessingException             If there is a problem with the jackson serialization.
     * @throws EmptyFieldException If the non-null uri is null.
     */
    void deleteResourceAndCatalog(OfferedResourceOutput resourceOutput) throws ApiInteractionUnsuccessfulException, EmptyFieldException, JsonProcessingException;

    /**
     * Finds a catalog by its uri in the information model and then deletes it.
     *
     * @param catalogUri        The uri of the catalog to be deleted.
     * @throws ApiInteractionUnsuccessfulException If an error occurs while fetching the resources.
     */
    void deleteCatalog(URI catalogUri) throws EmptyFieldException, ApiInteractionUnsuccessfulException, JsonProcessingException;

    /**
     * Finds a catalog by its id in the information model and then deletes it.
     *
     * @param catalogId        The id of the catalog to be deleted.
     * @throws ApiInteractionUnsuccessfulException If an error occurs while fetching the resources.
     */
    void deleteCatalog(UUID catalogId) throws ApiInteractionUnsuccessfulException, JsonProcessingException, EmptyFieldException;

    /**
     * Deletes the given catalog.
     *
     * @param catalogOutput        A CatalogOutput containing properties of the catalog to be deleted.
     *
     * @throws ApiInteractionUnsuccessfulException If an error occurs while fetching the resources.
     */
    void deleteCatalog(CatalogOutput catalogOutput) throws EmptyFieldException, ApiInteractionUnsuccessfulException, JsonProcessingException;

}
