/*
 * Tests the workflows that create, link and delete groups of entities against the ConnectorStandIn
 * server, checking each result by walking links with ConnectorClient.list. Creation is tested from
 * inputs alone, where the catalog, representation, artifact, contract and rules are all made and
 * linked to the offer. It is also tested with an existing catalog and contract given by URI.
 * Removal is tested for a full resource, which also tells the broker, for a resource together with
 * its catalog, and for a catalog by UUID. Outputs without a self link are refused with
 * EmptyFieldException.
 */
package org.quanotor.idsintegrationtoolbox.api.workflow.implementation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URI;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.quanotor.idsintegrationtoolbox.StandInTest;
import org.quanotor.idsintegrationtoolbox.api.ids.MessagesApi;
import org.quanotor.idsintegrationtoolbox.api.workflow.EntityRelationWorkflow;
import org.quanotor.idsintegrationtoolbox.api.workflow.ResourceCreationWorkflow;
import org.quanotor.idsintegrationtoolbox.api.workflow.ResourceRemovalWorkflow;
import org.quanotor.idsintegrationtoolbox.model.input.ArtifactInput;
import org.quanotor.idsintegrationtoolbox.model.input.CatalogInput;
import org.quanotor.idsintegrationtoolbox.model.input.ContractInput;
import org.quanotor.idsintegrationtoolbox.model.input.OfferedResourceInput;
import org.quanotor.idsintegrationtoolbox.model.input.RepresentationInput;
import org.quanotor.idsintegrationtoolbox.model.output.single.CatalogOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.ContractOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.OfferedResourceOutput;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.EmptyFieldException;
import org.springframework.web.client.RestClientException;

class EntityWorkflowsTest extends StandInTest {

    @Test
    void createResourceFromInputsLinksEveryPart() throws Exception {
        // Two rules are given, so the contract must list two, even though both hold the same
        // JSON-LD.
        URI offer = createResource("Traffic", "roads", PERMISSION, PERMISSION).getSelfUri();
        URI catalog = client.list(offer, "catalogs").get(0);
        // Links hold both ways: the offer lists its catalog, and that catalog lists exactly this
        // offer.
        assertEquals(List.of(offer), client.list(catalog, "offers"));
        URI representation = client.list(offer, "representations").get(0);
        assertEquals(1, client.list(representation, "artifacts").size());
        URI contract = client.list(offer, "contracts").get(0);
        assertEquals(2, client.list(contract, "rules").size());
    }

    @Test
    void createResourceUsesExistingCatalogAndContract() throws Exception {
        URI catalog = client.create("catalogs", new CatalogInput.Builder().title("existing").build());
        URI contract = client.create("contracts", new ContractInput.Builder().title("existing").build());
        // This overload takes the catalog and contract as URIs and no rules; the new offer must
        // join both.
        OfferedResourceOutput offer = context.getBean(ResourceCreationWorkflow.class).createResource(
                new OfferedResourceInput.Builder().title("Energy").build(), catalog,
                new RepresentationInput.Builder().title("representation").build(),
                new ArtifactInput.Builder().title("artifact").value("42").build(), contract);
        assertEquals("Energy", offer.getTitle());
        assertEquals(List.of(offer.getSelfUri()), client.list(catalog, "offers"));
        assertEquals(List.of(contract), client.list(offer.getSelfUri(), "contracts"));
    }

    @Test
    void linkEntitiesLinksEveryPair() throws Exception {
        // Each entity is created and then read back, so that its output carries the self link that
        // linkEntities needs.
        CatalogOutput catalog = client.get(client.create("catalogs", new CatalogInput.Builder().title("c").build()), CatalogOutput.class);
        OfferedResourceOutput offer = client.get(client.create("offers", new OfferedResourceInput.Builder().title("o").build()), OfferedResourceOutput.class);
        ContractOutput contract = client.get(client.create("contracts", new ContractInput.Builder().title("k").build()), ContractOutput.class);
        // Given contract, catalog and offer, the call must leave the offer in the catalog and the
        // contract on the offer, as the two assertions below check.
        context.getBean(EntityRelationWorkflow.class).linkEntities(contract, catalog, offer);
        assertEquals(List.of(offer.getSelfUri()), client.list(catalog.getSelfUri(), "offers"));
        assertEquals(List.of(contract.getSelfUri()), client.list(offer.getSelfUri(), "contracts"));
    }

    @Test
    void deleteFullResourceRemovesPartsAndUnregistersFromBroker() throws Exception {
        URI offer = createResource("Ports", "ships", PERMISSION).getSelfUri();
        URI representation = client.list(offer, "representations").get(0);
        URI artifact = client.list(representation, "artifacts").get(0);
        URI catalog = client.list(offer, "catalogs").get(0);
        MessagesApi messages = context.getBean(MessagesApi.class);
        // Registering the offer at a broker first gives the deletion something to unregister.
        messages.resourceUpdate(URI.create("http://broker"), offer);
        context.getBean(ResourceRemovalWorkflow.class).deleteFullResource(offer);
        // The offer, its representation and its artifact must all be gone, so each read fails.
        for (URI gone : List.of(offer, representation, artifact)) {
            assertThrows(RestClientException.class, () -> client.get(gone, JsonNode.class));
        }
        // The catalog must survive the full deletion; a failing read here would throw and fail the
        // test.
        client.get(catalog, JsonNode.class);
        // The clearing-house log must hold a resource/unavailable message naming the offer, which
        // shows the deletion told the broker.
        assertTrue(messages.query(recipient, offer.toString()).contains("\"payload_type\":\"resource/unavailable\""));
    }

    @Test
    void deleteResourceAndCatalogAndCatalogById() throws Exception {
        URI offer = createResource("Farms", "crops").getSelfUri();
        URI catalog = client.list(offer, "catalogs").get(0);
        URI representation = client.list(offer, "representations").get(0);
        // This removal deletes the offer and its catalog but leaves the representation, which is
        // still read below.
        context.getBean(ResourceRemovalWorkflow.class).deleteResourceAndCatalog(offer);
        assertThrows(RestClientException.class, () -> client.get(offer, JsonNode.class));
        assertThrows(RestClientException.class, () -> client.get(catalog, JsonNode.class));
        client.get(representation, JsonNode.class);

        URI other = client.create("catalogs", new CatalogInput.Builder().title("by id").build());
        // The catalog's UUID is the last segment of its path, as in /api/catalogs/{uuid}.
        String id = other.getPath().substring(other.getPath().lastIndexOf('/') + 1);
        context.getBean(ResourceRemovalWorkflow.class).deleteCatalog(UUID.fromString(id));
        assertThrows(RestClientException.class, () -> client.get(other, JsonNode.class));
    }

    @Test
    void outputWithoutSelfLinkIsRejected() {
        // Newly constructed outputs have no self link, so linking and deleting both fail with
        // EmptyFieldException.
        assertThrows(EmptyFieldException.class, () -> context.getBean(EntityRelationWorkflow.class)
                .linkEntities(new CatalogOutput(), new OfferedResourceOutput()));
        assertThrows(EmptyFieldException.class, () -> context.getBean(ResourceRemovalWorkflow.class)
                .deleteFullResource(new OfferedResourceOutput()));
    }
}
