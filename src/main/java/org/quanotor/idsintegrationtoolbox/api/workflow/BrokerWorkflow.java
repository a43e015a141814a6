package org.quanotor.idsintegrationtoolbox.api.workflow;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.net.URI;
import java.util.List;

import org.quanotor.idsintegrationtoolbox.utils.exceptions.ApiInteractionUnsuccessfulException;

/**
 * This interface provides high-level broker features communicating with IDS brokers. It provides workflows for
 * registering and unregistering resources, and sending search queries.
 */
public interface BrokerWorkflow {

    /**
     * Fetches the connector's self description from the managed connector and
     * registers all offered data resources to the specified broker.
     *
     * @param brokerUri URI of the broker.
     * @throws ApiInteractionUnsuccessfulException if an error occurs during the
     * 		registration process.
     */
    void register(URI brokerUri) throws ApiInteractionUnsuccessfulException;

    /**
     * Fetches the connector's self description from the managed connector and
     * registers the offered data resources matching the specified URIs to the specified
     * broker.
     *
     * @param brokerUri URI of the broker.
     * @param resourceUris List of resource URIs to be registered.
     * @throws ApiInteractionUnsuccessfulException if an error occurs during the
     * 		registration process.
     */
    void register(URI brokerUri, List<URI> resourceUris) throws ApiInteractionUnsuccessfulException;

    /**
     * Fetches the connector's self description from the managed connector and
     * registers the offered data resources matching the specified URIs to the specified
     * broker.
     *
     * @param brokerUri URI of the broker.
     * @param resourceUris List of resource URIs to be registered.
     * @throws ApiInteractionUnsuccessfulException if an error occurs during the
     * 		registration process.
     */
    void registerResources(URI brokerUri, List<URI> resourceUris) throws ApiInteractionUnsuccessfulException;

    /**
     * Fetches the connector's self description from the managed connector and
     * registers all offered representations to the specified broker. Note that all
     * demanded resources must be registered at the broker in advance.
     *
     *
     * @param brokerUri URI of the broker.
     * @throws ApiInteractionUnsuccessfulException if an error occurs during the
     * 		registration process or a representation matches no resource.
     * @throws JsonProcessingException If the PersistentRequest cannot be built.
     */
    void registerAllResources(URI brokerUri) throws ApiInteractionUnsuccessfulException,
            JsonProcessingException;

    /**
     * Unregisters the managed connector from the specified broker.
     *
     * @param brokerUri URI of the broker.
     * @throws ApiInteractionUnsuccessfulException if an error occurs during the
     * 		unregistration process.
     */
    void unregister(URI brokerUri) throws ApiInteractionUnsuccessfulException;

    /**
     * Unregisters a list of resources from the specified broker.
     *
     * @param brokerUri URI of the broker.
     * @param resourceUris List of resource URIs to be unregistered.
     * @throws ApiInteractionUnsuccessfulException if an error occurs during the
     * 		unregistration process.
     */
    void unregisterResources(URI brokerUri, List<URI> resourceUris) throws ApiInteractionUnsuccessfulException;

    /**
     * Sends a search query to the specified broker.
     *
     * @param brokerUri URI of the broker.
     * @param query The search string.
     * @return The connectors compatible with this query send by the broker.
     * @throws ApiInteractionUnsuccessfulException If an error occurs during the
     * 		connection to the broker.
     */
    String search(URI brokerUri, String query) throws ApiInteractionUnsuccessfulException;

    /**
     * Sends a search query to the specified broker.
     *
     * @param brokerUri URI of the broker.
     * @param query The search string.
     * @param limit
     * @param offset
     * @return The connectors compatible with this query send by the broker.
     * @throws ApiInteractionUnsuccessfulException If an error occurs during the
     * 		connection to the broker.
     */
    String search(URI brokerUri, String query, int limit, int offset) throws ApiInteractionUnsuccessfulException;
}
