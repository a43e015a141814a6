/*
 * Removes offered resources and catalogs at the default connector through ConnectorClient. The
 * UUID overloads build the entity URI under /api/offers or /api/catalogs, and the output overloads
 * take the self URI. Every offer deletion goes through deleteResource, which clears either the
 * offer's representations with their artifacts or its catalogs. It then tells each broker recorded
 * for the offer that the resource is unavailable, and deletes the offer last.
 */
package org.quanotor.idsintegrationtoolbox.api.workflow.implementation;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URI;
import java.util.UUID;

import lombok.AllArgsConstructor;

import org.quanotor.idsintegrationtoolbox.api.ids.MessagesApi;
import org.quanotor.idsintegrationtoolbox.api.workflow.ResourceRemovalWorkflow;
import org.quanotor.idsintegrationtoolbox.model.output.single.CatalogOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.OfferedResourceOutput;
import org.quanotor.idsintegrationtoolbox.utils.ConnectorClient;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.ApiInteractionUnsuccessfulException;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.EmptyFieldException;
import org.springframework.stereotype.Service;

/**
 * Implementation of the ResourceRemovalWorkflow: deletes offers with their parts or catalogs at
 * the default connector, and unregisters a deleted offer from the brokers it was registered at.
 */
@Service
@AllArgsConstructor
public class ResourceRemovalWorkflowImpl implements ResourceRemovalWorkflow {

    private final ConnectorClient connectorClient;
    private final MessagesApi messagesApi;

    @Override
    public void deleteFullResource(URI resourceUri) throws ApiInteractionUnsuccessfulException {
        deleteResource(resourceUri, true);
    }

    @Override
    public void deleteFullResource(UUID resourceId) throws ApiInteractionUnsuccessfulException {
        // The id is appended to the connector's /api/offers/ path to form the offer URI.
        deleteResource(connectorClient.url("/api/offers/" + resourceId), true);
    }

    @Override
    public void deleteFullResource(OfferedResourceOutput resourceOutput) throws ApiInteractionUnsuccessfulException, EmptyFieldException {
        // getSelfUri throws EmptyFieldException before anything is deleted.
        deleteResource(resourceOutput.getSelfUri(), true);
    }

    @Override
    public void deleteResourceAndCatalog(URI resourceUri) throws ApiInteractionUnsuccessfulException {
        // Deletes the catalogs that list the offer and keeps its representations and artifacts.
        deleteResource(resourceUri, false);
    }

    @Override
    public void deleteResourceAndCatalog(UUID resourceId) throws ApiInteractionUnsuccessfulException {
        deleteResource(connectorClient.url("/api/offers/" + resourceId), false);
    }

    @Override
    public void deleteResourceAndCatalog(OfferedResourceOutput resourceOutput) throws ApiInteractionUnsuccessfulException, EmptyFieldException {
        deleteResource(resourceOutput.getSelfUri(), false);
    }

    @Override
    public void deleteCatalog(URI catalogUri) {
        // Deletes only the catalog; no broker is notified and no offers are touched here.
        connectorClient.delete(catalogUri);
    }

    @Override
    public void deleteCatalog(UUID catalogId) {
        connectorClient.delete(connectorClient.url("/api/catalogs/" + catalogId));
    }

    @Override
    public void deleteCatalog(CatalogOutput catalogOutput) throws EmptyFieldException {
        connectorClient.delete(catalogOutput.getSelfUri());
    }

    /**
     * Deletes the offer's representations and their artifacts when full, else the offer's
     * catalogs; then unregisters the offer from its brokers and deletes it.
     */
    private void deleteResource(URI offer, boolean full) throws ApiInteractionUnsuccessfulException {
        if (full) {
            // Artifacts are deleted before their representation, working bottom-up.
            for (URI representation : connectorClient.list(offer, "representations")) {
                for (URI artifact : connectorClient.list(representation, "artifacts")) {
                    connectorClient.delete(artifact);
                }
                connectorClient.delete(representation);
            }
        } else {
            // Every catalog linked to the offer is deleted, whatever else it lists.
            for (URI catalog : connectorClient.list(offer, "catalogs")) {
                connectorClient.delete(catalog);
            }
        }
        // Brokers are read from the offer's relation while the offer still exists; the offer
        // itself is deleted only after all notifications.
        for (URI broker : connectorClient.list(offer, "brokers")) {
            // The broker entity's location field gives the address the unavailable message is sent
            // to.
            URI location = URI.create(connectorClient.get(broker, JsonNode.class).path("location").asText());
            messagesApi.resourceUnavailable(location, offer);
        }
        connectorClient.delete(offer);
    }
}
