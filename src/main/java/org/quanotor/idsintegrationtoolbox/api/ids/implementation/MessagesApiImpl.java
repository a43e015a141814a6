/*
 * Sends IDS messages through the default connector. Each public method names a message, and the
 * private helpers ids and send turn it into a call on the shared ConnectorClient against
 * /api/ids/<message>, with the recipient as the first name–value pair. Methods that expect an
 * answer either go through ids, which posts and returns the response as a String, or post directly
 * with a typed result class. The notification methods go through send, which passes no body and
 * returns nothing. The element form of descriptionRequest posts like ids, then parses the text
 * into a Jackson tree.
 */
package org.quanotor.idsintegrationtoolbox.api.ids.implementation;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;

import de.fraunhofer.iais.eis.InfrastructureComponent;
import de.fraunhofer.iais.eis.Rule;

import java.io.IOException;
import java.net.URI;
import java.util.List;

import lombok.AllArgsConstructor;

import org.quanotor.idsintegrationtoolbox.api.ids.MessagesApi;
import org.quanotor.idsintegrationtoolbox.model.input.SubscriptionInput;
import org.quanotor.idsintegrationtoolbox.model.output.single.AgreementOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.AppOutput;
import org.quanotor.idsintegrationtoolbox.utils.ConnectorClient;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.ApiInteractionUnsuccessfulException;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.InvalidInputException;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.NoParsableResponseException;
import org.springframework.stereotype.Service;

/**
 * Implementation of the MessagesApi: each message is one POST to the default connector's
 * {@code /api/ids/...} endpoint, which sends it to the recipient.
 */
@Service
@AllArgsConstructor
public class MessagesApiImpl implements MessagesApi {

    /**
     * Shared by every method: it builds each endpoint URL through url and performs the request.
     */
    private final ConnectorClient connectorClient;

    @Override
    public InfrastructureComponent descriptionRequest(URI connectorUri) throws ApiInteractionUnsuccessfulException, IOException {
        // The connector's own description is read straight into the IDS InfrastructureComponent
        // type; no elementId pair is sent, and read may fail with IOException.
        return connectorClient.read(ids("description", null, connectorUri), InfrastructureComponent.class);
    }

    /**
     * Returns the element's JSON-LD as a Jackson tree, or the connector's when elementUri is null.
     */
    @Override
    public Object descriptionRequest(URI connectorUri, URI elementUri) throws ApiInteractionUnsuccessfulException, NoParsableResponseException {
        // ids returns raw text, so the description is parsed in a separate step below.
        String description = ids("description", null, connectorUri, "elementId", elementUri);
        try {
            return connectorClient.read(description, JsonNode.class);
        } catch (JsonProcessingException e) {
            // Only the parser's message is carried into the new exception, together with the
            // element that was asked for.
            throw new NoParsableResponseException("The description of " + elementUri + " is no JSON: " + e.getOriginalMessage());
        }
    }

    @Override
    public AgreementOutput contractNegotiation(URI connectorUri, List<URI> artifactUris, List<URI> rulesUris, boolean autoAccept, List<Rule> rules) throws ApiInteractionUnsuccessfulException, InvalidInputException {
        // Checked before any request, so an empty rule list never reaches the connector; for
        // example, a negotiation whose contract offers yielded no rules stops here. rulesUris
        // itself is not checked.
        if (artifactUris == null || artifactUris.isEmpty() || rules == null || rules.isEmpty()) {
            throw new InvalidInputException("A contract request needs at least one artifact and one rule.");
        }
        // Posted directly rather than through ids because the answer is mapped to AgreementOutput.
        // The rule objects form the body, the ids travel as parameters, and autoAccept is sent
        // under the name download.
        return connectorClient.post(connectorClient.url("/api/ids/contract"), rules, AgreementOutput.class,
                "recipient", connectorUri, "artifactIds", artifactUris, "ruleIds", rulesUris, "download", autoAccept);
    }

    @Override
    public String query(URI connectorUri, String query) throws ApiInteractionUnsuccessfulException {
        // The query text is the request body.
        return ids("query", query, connectorUri);
    }

    @Override
    public String search(URI connectorUri, String query, int limit, int offset) throws ApiInteractionUnsuccessfulException {
        // The paging values follow the recipient pair, e.g. limit 50 and offset 0 give recipient,
        // uri, limit, 50, offset, 0.
        return ids("search", query, connectorUri, "limit", limit, "offset", offset);
    }

    @Override
    public String subscribe(URI connectorUri, SubscriptionInput subscriptionInput) throws ApiInteractionUnsuccessfulException {
        // The subscription input is sent as the body.
        return ids("subscribe", subscriptionInput, connectorUri);
    }

    @Override
    public String unsubscribe(URI connectorUri, URI subscriptionId) throws ApiInteractionUnsuccessfulException {
        // The subscription id is sent under the same elementId name that descriptionRequest uses.
        return ids("unsubscribe", null, connectorUri, "elementId", subscriptionId);
    }

    @Override
    public void notify(URI connectorUri) {
        // Fire-and-forget: send returns nothing and declares no checked exception.
        send("notify", connectorUri);
    }

    @Override
    public AppOutput appDownload(URI connectorUri, URI appUri) throws ApiInteractionUnsuccessfulException {
        // No body; the app is named only by the appId parameter.
        return connectorClient.post(connectorClient.url("/api/ids/app"), null, AppOutput.class,
                "recipient", connectorUri, "appId", appUri);
    }

    @Override
    public void connectorUnavailable(URI connectorUri) {
        // Used by BrokerWorkflowImpl.unregister to take the whole connector off a broker.
        send("connector/unavailable", connectorUri);
    }

    @Override
    public void connectorUpdate(URI connectorUri) {
        // Used by BrokerWorkflowImpl.register before any resource updates.
        send("connector/update", connectorUri);
    }

    @Override
    public void resourceUnavailable(URI connectorUri, URI resourceUri) {
        // Also sent by ResourceRemovalWorkflowImpl to each broker of an offer before the offer is
        // deleted.
        send("resource/unavailable", connectorUri, "resourceId", resourceUri);
    }

    @Override
    public void resourceUpdate(URI connectorUri, URI resourceUri) {
        // Sent once per resource when registering at a broker.
        send("resource/update", connectorUri, "resourceId", resourceUri);
    }

    /**
     * Common path for request–response messages: the message name is appended to /api/ids/ and the
     * answer comes back as a String.
     */
    private String ids(String message, Object body, URI recipient, Object... params) throws ApiInteractionUnsuccessfulException {
        return connectorClient.post(connectorClient.url("/api/ids/" + message), body, String.class, withRecipient(recipient, params));
    }

    /**
     * Like ids but without body or result, for notifications.
     */
    private void send(String message, URI recipient, Object... params) {
        connectorClient.send(connectorClient.url("/api/ids/" + message), null, withRecipient(recipient, params));
    }

    /**
     * Builds a flat name–value array with the recipient pair first. Placing exactly two entries in
     * front keeps the caller's pairs aligned. For example, params of length 4 give an array of 6
     * whose entries 2 to 5 are the copied params.
     */
    private static Object[] withRecipient(URI recipient, Object... params) {
        Object[] all = new Object[params.length + 2];
        all[0] = "recipient";
        all[1] = recipient;
        System.arraycopy(params, 0, all, 2, params.length);
        return all;
    }
}
