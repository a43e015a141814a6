package org.quanotor.idsintegrationtoolbox.api.ids;

import com.fasterxml.jackson.core.JsonProcessingException;

import de.fraunhofer.iais.eis.InfrastructureComponent;
import de.fraunhofer.iais.eis.Rule;

import java.io.IOException;
import java.net.URI;
import java.util.List;

import org.quanotor.idsintegrationtoolbox.model.input.SubscriptionInput;
import org.quanotor.idsintegrationtoolbox.model.output.single.AgreementOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.AppOutput;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.ApiInteractionUnsuccessfulException;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.InvalidInputException;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.NoParsableResponseException;
import org.springframework.web.client.RestClientException;

/**
 * An interface defining low-level interactions / messages that can be performed
 * with an IDS connector.
 */
public interface MessagesApi {

    /**
     * Sends a Description Request Message to the connector as described in the
     * <a href="https://international-data-spaces-association.github.io/InformationModel/docs/index.html#DescriptionRequestMessage">IDS Information Model</a>.
     *
     * @param  connectorUri   The url of the connector that the message is sent to.
     * @return                The description of the connector as an IDS InfrastructureComponent.
     * @throws IOException    If there are network issues.
     * @throws ApiInteractionUnsuccessfulException If the response body or status code
     *                                            cannot be retrieved from the API response.
     */
    InfrastructureComponent descriptionRequest(URI connectorUri) throws  ApiInteractionUnsuccessfulException, IOException;

    /**
     * Sends a Description Request Message to the connector for a specific element as described in the
     * <a href="https://international-data-spaces-association.github.io/InformationModel/docs/index.html#DescriptionRequestMessage">IDS Information Model</a>.
     *
     * @param  connectorUri   The url of the connector that the message is sent to.
     * @param  elementUri     The Uri of the specific element for which the description is returned.
     * @return The description of a specific element of the IDS connector.
     *
     * @throws RestClientException When a generic error occurs during the message processing at the connector.
     * @throws ApiInteractionUnsuccessfulException If the response body or status code
     *                                            cannot be retrieved from the API response.
     * @throws NoParsableResponseException If no parsable response is returned, the response code indicates an
     *                                         error or if errors occur during the parsing of the response.
     */
    Object descriptionRequest(URI connectorUri, URI elementUri) throws RestClientException, ApiInteractionUnsuccessfulException, NoParsableResponseException;

    /**
     * Sends a Contract Request to the connector as described in the
     * <a href="https://international-data-spaces-association.github.io/InformationModel/docs/index.html#ContractRequestMessage">IDS Information Model</a>.
     *
     * @param  connectorUri The url of the connector that the message is sent to.
     * @param  artifactUris A list of artifact urls.
     * @param  rulesUris    A list of urls for Rules.
     * @param  autoAccept   Boolean value set to 'true' if the performed contract negotiation includes an auto-accept. Otherwise,
     *                      set to 'false'.
     * @param  rules        A list of input objects with properties for IDS Rules.
     *
     * @return              An object containing the relevant data of the Agreement fetched from the connector including
     *                      the content of the agreement as a json string on the 'content'-field.
     * @throws RestClientException When a generic error occurs during the message processing at the connector.
     * @throws IOException  Can be thrown either by the jackson ObjectMapper if the agreement cannot be parsed
     *                      to its model representation, or if there are issues with the network connection.
     * @throws InvalidInputException If any of the parameters are malformed.
     * @throws ApiInteractionUnsuccessfulException If the response body or status code
     *                                            cannot be retrieved from the API response.
     */
    AgreementOutput contractNegotiation(URI connectorUri, List<URI> artifactUris, List<URI> rulesUris, boolean autoAccept, List<Rule> rules) throws RestClientException, ApiInteractionUnsuccessfulException, IOException, InvalidInputException;

    /**
     * Sends a Query Message to the connector as described in the
     * <a href="https://international-data-spaces-association.github.io/InformationModel/docs/index.html#QueryMessage">IDS Information Model</a>.
     *
     * @param  connectorUri   The url of the connector that the message is sent to.
     * @param  query          The string form of a SPARQL query, as it would be passed in the message body.
     * @throws RestClientException When a generic error occurs during the message processing at the connector.
     * @throws ApiInteractionUnsuccessfulException If the response body or status code
     *                                            cannot be retrieved from the API response.
     */
    String query(URI connectorUri, String query) throws RestClientException, ApiInteractionUnsuccessfulException;

    /**
     * Sends a Search Query Message to the connector as described in the
     * <a href="https://github.com/International-Data-Spaces-Association/InformationModel/
     * blob/master/docs/index.md#searchmessage">IDS Information Model</a>
     * to search for a specific query.
     *
     * @param  connectorUri The url of the connector that the message is sent to.
     * @param  query        The query string that is searched for e.g. resource title, keyword..
     *
     * @throws RestClientException When a generic error occurs during the message processing at the connector.
     * @throws ApiInteractionUnsuccessfulException If the response body or status code
     *                                             cannot be retrieved from the API response.
     */
    String search(URI connectorUri, String query, int limit, int offset) throws RestClientException, ApiInteractionUnsuccessfulException;

    /**
     * Sends a Subscribe Message to the connector with the subscribeAll field set to false to preserve the option of
     * specifying a Target User. The fields for keyword, description and title are left to their default value of null
     * and need to be specified separately in order to be included in the request.
     *
     * @param connectorUri      The uri of the remote connector from which messages should be received on subscribed topics.
     * @param subscriptionInput A subscription input containing the necessary data for the subscription.
     * @return A unique identifier for the subscription that was posted on the remote connector. This can be used to unsubscribe,
     *          or find the requested resource in the future.
     * @throws RestClientException If any generic error occurs during the message processing at the connector.
     * @throws ApiInteractionUnsuccessfulException If the response body or status code
     *                                            cannot be retrieved from the API response.
     * @throws IOException If there are network issues.
     */
    String subscribe(URI connectorUri, SubscriptionInput subscriptionInput) throws RestClientException, ApiInteractionUnsuccessfulException, IOException;

    /**
     * Sends an Unsubscribe Message for a given subscription..
     *
     * @param  connectorUri   The uri of the remote connector from which the subscribed messages should stop being received.
     * @param  subscriptionId The uri of the subscription that the message is supposed to unsubscribe from.
     *
     * @throws RestClientException When a generic error occurs during the message processing at the connector.
     * @throws ApiInteractionUnsuccessfulException If the response body or status code
     *                                            cannot be retrieved from the API response.
     */
    String unsubscribe(URI connectorUri, URI subscriptionId) throws RestClientException, ApiInteractionUnsuccessfulException;

    /**
     * Sends a Notify Message to the connector as described in the
     * <a href="https://international-data-spaces-association.github.io/InformationModel/docs/index.html#NotifyMessage">IDS Information Model</a>.
     *
     * @param  connectorUri   The url of the connector that the message is sent to.
     *
     * @throws RestClientException When a generic error occurs during the message processing at the connector.
     * @throws ApiInteractionUnsuccessfulException If the response body or status code
     *                                            cannot be retrieved from the API response.
     */
    void notify(URI connectorUri) throws RestClientException, ApiInteractionUnsuccessfulException;

    /**
     * Sends a AppDownloadRequest to a connector.
     */
    AppOutput appDownload(URI connectorUri, URI appUri) throws RestClientException, ApiInteractionUnsuccessfulException, JsonProcessingException;

    /**
     * Sends a ConnectorUnavailable Message.
     */
    void connectorUnavailable(URI connectorUri) throws RestClientException, ApiInteractionUnsuccessfulException;

    /**
     * Sends a ConnectorUpdate Message.
     */
    void connectorUpdate(URI connectorUri) throws RestClientException, ApiInteractionUnsuccessfulException;

    /**
     * Sends a ResourceUnavailableMessage.
     */
    void resourceUnavailable(URI connectorUri, URI resourceUri) throws RestClientException, ApiInteractionUnsuccessfulException;

    /**
     * Sends a ResourceUpdate Message.
     */
    void resourceUpdate(URI connectorUri, URI resourceUri) throws RestClientException, ApiInteractionUnsuccessfulException;
}
