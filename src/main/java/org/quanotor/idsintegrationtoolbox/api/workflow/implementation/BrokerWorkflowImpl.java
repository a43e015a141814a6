/*
 * Manages the default connector's presence at a broker through MessagesApi notifications.
 * Registering sends a connector update and then one resource update per resource. Unregistering
 * sends connector-unavailable or resource-unavailable messages, and search forwards to an IDS
 * search message. When no resource list is given, the offers are read from the default connector's
 * /api endpoint through ConnectorClient.
 */
package org.quanotor.idsintegrationtoolbox.api.workflow.implementation;

import java.net.URI;
import java.util.List;

import lombok.AllArgsConstructor;

import org.quanotor.idsintegrationtoolbox.api.ids.MessagesApi;
import org.quanotor.idsintegrationtoolbox.api.workflow.BrokerWorkflow;
import org.quanotor.idsintegrationtoolbox.utils.ConnectorClient;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.ApiInteractionUnsuccessfulException;
import org.springframework.stereotype.Service;

/**
 * Implementation of the BrokerWorkflow: registers the default connector and its offers at a
 * broker, unregisters them and searches the broker.
 */
@Service
@AllArgsConstructor
public class BrokerWorkflowImpl implements BrokerWorkflow {

    private final MessagesApi messagesApi;
    private final ConnectorClient connectorClient;

    @Override
    public void register(URI brokerUri) throws ApiInteractionUnsuccessfulException {
        // Registers the connector together with every offer currently listed at the default
        // connector.
        register(brokerUri, ownOffers());
    }

    @Override
    public void register(URI brokerUri, List<URI> resourceUris) throws ApiInteractionUnsuccessfulException {
        // The connector update goes out before any resource update; if it fails, no resource is
        // registered.
        messagesApi.connectorUpdate(brokerUri);
        registerResources(brokerUri, resourceUris);
    }

    @Override
    public void registerResources(URI brokerUri, List<URI> resourceUris) throws ApiInteractionUnsuccessfulException {
        // One message per URI in list order; an empty list sends nothing, and a duplicate URI is
        // sent twice.
        for (URI resourceUri : resourceUris) {
            messagesApi.resourceUpdate(brokerUri, resourceUri);
        }
    }

    @Override
    public void registerAllResources(URI brokerUri) throws ApiInteractionUnsuccessfulException {
        // Unlike register, no connector update is sent here.
        registerResources(brokerUri, ownOffers());
    }

    @Override
    public void unregister(URI brokerUri) throws ApiInteractionUnsuccessfulException {
        // Sends only the connector-level message; no per-resource messages are sent.
        messagesApi.connectorUnavailable(brokerUri);
    }

    @Override
    public void unregisterResources(URI brokerUri, List<URI> resourceUris) throws ApiInteractionUnsuccessfulException {
        for (URI resourceUri : resourceUris) {
            messagesApi.resourceUnavailable(brokerUri, resourceUri);
        }
    }

    @Override
    public String search(URI brokerUri, String query) throws ApiInteractionUnsuccessfulException {
        // Defaults to the first page of 50 results, from offset 0.
        return search(brokerUri, query, 50, 0);
    }

    @Override
    public String search(URI brokerUri, String query, int limit, int offset) throws ApiInteractionUnsuccessfulException {
        return messagesApi.search(brokerUri, query, limit, offset);
    }

    private List<URI> ownOffers() throws ApiInteractionUnsuccessfulException {
        // Lists the offers relation of the connector's /api root.
        return connectorClient.list(connectorClient.url("/api"), "offers");
    }
}
