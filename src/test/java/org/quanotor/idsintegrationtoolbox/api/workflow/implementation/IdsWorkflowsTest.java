/*
 * Tests the workflows that talk to other IDS parties: broker registration and search,
 * clearing-house queries, finding resources in a connector's self-description, and contract
 * negotiation for an offer. Each test creates its own resources with createResource and then
 * checks the workflow's answer against their URIs. All tests of the class share one server, so
 * each search term appears in the resources of its own test only.
 */
package org.quanotor.idsintegrationtoolbox.api.workflow.implementation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.quanotor.idsintegrationtoolbox.StandInTest;
import org.quanotor.idsintegrationtoolbox.api.ids.MessagesApi;
import org.quanotor.idsintegrationtoolbox.api.workflow.BrokerWorkflow;
import org.quanotor.idsintegrationtoolbox.api.workflow.ClearingHouseWorkflow;
import org.quanotor.idsintegrationtoolbox.api.workflow.ContractNegotiationWorkflow;
import org.quanotor.idsintegrationtoolbox.api.workflow.ResourceFindingWorkflow;
import org.quanotor.idsintegrationtoolbox.model.output.ClearingHouseLogEntry;

class IdsWorkflowsTest extends StandInTest {

    /**
     * A prohibition of printing, so the negotiation test offers two rules of different kinds.
     */
    private static final String PROHIBITION = "{\"@type\":\"ids:Prohibition\",\"ids:action\":[{\"@id\":\"idsc:PRINT\"}]}";

    @Test
    void brokerRegistrationSearchAndUnregistration() throws Exception {
        URI north = createResource("Harbour north", "quay").getSelfUri();
        URI south = createResource("Harbour south", "quay").getSelfUri();
        URI broker = URI.create("http://broker/harbours");
        BrokerWorkflow brokerWorkflow = context.getBean(BrokerWorkflow.class);
        brokerWorkflow.register(broker);
        String found = brokerWorkflow.search(broker, "harbour");
        // Both offers turn up after register alone, so registering the connector must also
        // register its resources.
        assertTrue(found.contains(north.toString()) && found.contains(south.toString()));
        brokerWorkflow.unregisterResources(broker, List.of(north));
        found = brokerWorkflow.search(broker, "harbour");
        assertTrue(!found.contains(north.toString()) && found.contains(south.toString()));
        brokerWorkflow.unregister(broker);
        // After unregister the broker holds no offers, and search answers with an empty JSON
        // array.
        assertEquals("[]", brokerWorkflow.search(broker, "harbour"));
    }

    @Test
    void clearingHouseReturnsEntriesOfEarlierMessages() throws Exception {
        context.getBean(MessagesApi.class).notify(URI.create("http://logged"));
        List<ClearingHouseLogEntry> entries = context.getBean(ClearingHouseWorkflow.class).query(recipient, "http://logged");
        assertEquals(1, entries.size());
        assertEquals("notify", entries.get(0).getPayloadType());
        assertEquals("http://logged", entries.get(0).getRecipientConnector());
    }

    @Test
    void findingByTitleKeywordDescriptionAndAny() throws Exception {
        URI solar = createResource("Solar Power", "sunshine").getSelfUri();
        URI wind = createResource("Wind Power", "gusts").getSelfUri();
        ResourceFindingWorkflow finding = context.getBean(ResourceFindingWorkflow.class);
        // With exact true, a title matches only as a whole, ignoring case: "solar power" matches
        // "Solar Power" but "solar" does not; with false any part matches, so " power", with its
        // leading space, finds both.
        assertEquals(List.of(solar), finding.findResourceByTitle(recipient, "solar power", true));
        assertEquals(List.of(), finding.findResourceByTitle(recipient, "solar", true));
        assertEquals(List.of(solar), finding.findResourceByTitle(recipient, "SOLAR", false));
        assertEquals(List.of(solar, wind), finding.findResourceByTitle(recipient, " power", false));
        assertEquals(List.of(wind), finding.findResourceByKeyword(recipient, "Gusts", true));
        // The description searched is "Solar Power described", which createResource builds from
        // the title.
        assertEquals(List.of(solar), finding.findResourceByDescription(recipient, "solar power desc", false));
        assertEquals(List.of(solar), finding.findResourceByAny(recipient, "sunshine", true));
        // Here the exact match must come from the title, as "wind power" is neither the keyword
        // nor the whole description of the wind resource.
        assertEquals(List.of(wind), finding.findResourceByAny(recipient, "wind power", true));
    }

    @Test
    void negotiationSendsTheOfferedRulesOrTheChosenOne() throws Exception {
        URI offer = createResource("Maps", "tiles", PERMISSION, PROHIBITION).getSelfUri();
        List<URI> rules = client.list(client.list(offer, "contracts").get(0), "rules");
        URI artifact = URI.create("http://provider/api/artifacts/1");
        ContractNegotiationWorkflow negotiation = context.getBean(ContractNegotiationWorkflow.class);
        // With no chosen rule, the agreement carries the URIs of both rules of the offer's
        // contract.
        String both = negotiation.negotiateContract(recipient, offer, artifact, false).getContent();
        assertTrue(both.contains(rules.get(0).toString()) && both.contains(rules.get(1).toString()));
        // With one chosen rule, only that rule's URI may appear in the agreement.
        String one = negotiation.negotiateContract(recipient, offer, artifact, rules.get(1), false).getContent();
        assertTrue(one.contains(rules.get(1).toString()));
        assertFalse(one.contains(rules.get(0).toString()));
    }
}
