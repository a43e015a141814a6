/*
 * Tests the subscription workflow and the beans that gather the APIs, against the ConnectorStandIn
 * server. The subscriber comes from WorkflowApi, and every check reads back what the server stored
 * under /api/subscriptions, filtered by target through subscriptionsTo. It covers IDS
 * subscriptions to a requested resource and to an artifact, one subscription per element after
 * requestAndSubscribe, and backend subscriptions to an offer or to all artifacts of a
 * representation.
 */
package org.quanotor.idsintegrationtoolbox.api.workflow.implementation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.quanotor.idsintegrationtoolbox.StandInTest;
import org.quanotor.idsintegrationtoolbox.api.ids.IdsApi;
import org.quanotor.idsintegrationtoolbox.api.workflow.SubscriptionWorkflow;
import org.quanotor.idsintegrationtoolbox.api.workflow.WorkflowApi;
import org.quanotor.idsintegrationtoolbox.model.input.ArtifactInput;
import org.quanotor.idsintegrationtoolbox.model.output.single.ArtifactOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.OfferedResourceOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.RequestedResourceOutput;
import org.springframework.web.client.RestClientException;

class SubscriptionAndWiringTest extends StandInTest {

    /**
     * An instance field, so it is read when each test instance is built, after the static setup in
     * StandInTest has created the context.
     */
    private final SubscriptionWorkflow subscriber = context.getBean(WorkflowApi.class).subscriber();

    /** The subscriptions stored at the stand-in whose target is the URI. */
    private static List<JsonNode> subscriptionsTo(URI target) throws Exception {
        List<JsonNode> found = new ArrayList<>();
        // With no subscriptions stored the pointer finds no node, and the loop runs zero times,
        // giving an empty list.
        for (JsonNode subscription : client.get(client.url("/api/subscriptions"), JsonNode.class).at("/_embedded/subscriptions")) {
            if (subscription.path("target").asText().equals(target.toString())) {
                found.add(subscription);
            }
        }
        return found;
    }

    @Test
    void idsApiFromTheContextReachesTheConnector() throws Exception {
        IdsApi idsApi = context.getBean(IdsApi.class);
        assertEquals(recipient, idsApi.messages().descriptionRequest(recipient).getId());
        URI offer = createResource("Wiring", "wires").getSelfUri();
        assertEquals(List.of(offer), idsApi.workflows().resourceFinding().findResourceByKeyword(recipient, "wires", true));
    }

    @Test
    void idsSubscribeTargetsTheRemoteIdAndFetchesForcedData() throws Exception {
        RequestedResourceOutput requested = new RequestedResourceOutput();
        // Only the remote id is set, and the subscription found below must target it.
        requested.setRemoteId(URI.create("http://provider/api/offers/7"));
        subscriber.subscribe(recipient, requested);
        JsonNode subscription = subscriptionsTo(requested.getRemoteId()).get(0);
        // An IDS subscription points its location at the connector's /api/ids/data endpoint and
        // names the connector itself as subscriber.
        assertEquals(standIn.getUrl() + "/api/ids/data", subscription.path("location").asText());
        assertEquals(standIn.getUrl(), subscription.path("subscriber").asText());

        ArtifactOutput artifact = client.get(client.create("artifacts", new ArtifactInput.Builder().title("a").value("v").build()), ArtifactOutput.class);
        artifact.setRemoteId(URI.create("http://provider/api/artifacts/7"));
        subscriber.subscribe(recipient, artifact, true);
        assertEquals(1, subscriptionsTo(artifact.getRemoteId()).size());
        // After the local artifact is deleted, subscribing with false still works, but with true
        // the call fails, since forcing the data needs the artifact.
        client.delete(artifact.getSelfUri());
        subscriber.subscribe(recipient, artifact, false);
        assertThrows(RestClientException.class, () -> subscriber.subscribe(recipient, artifact, true));
    }

    @Test
    void requestAndSubscribeSubscribesToEveryElement() throws Exception {
        URI offer = createResource("Rivers", "water").getSelfUri();
        URI representation = client.list(offer, "representations").get(0);
        URI artifact = client.list(representation, "artifacts").get(0);
        // One call with offers, representations and artifacts must leave exactly one subscription
        // for each element.
        subscriber.requestAndSubscribe(recipient, List.of(offer), List.of(representation), List.of(artifact));
        for (URI target : List.of(offer, representation, artifact)) {
            assertEquals(1, subscriptionsTo(target).size());
        }
        // An unknown representation URI makes the whole call fail with RestClientException.
        assertThrows(RestClientException.class, () -> subscriber.requestAndSubscribe(recipient, List.of(),
                List.of(URI.create(representation + "-unknown")), List.of()));
    }

    @Test
    void backendSubscriptionsOfOfferAndOfAllArtifacts() throws Exception {
        OfferedResourceOutput offer = createResource("Lakes", "water");
        URI own = URI.create("http://backend");
        URI target = URI.create("http://backend/updates");
        // A backend subscription stores the given target as location and the given URI as
        // subscriber.
        subscriber.subscribeBackend(offer, own, target);
        JsonNode subscription = subscriptionsTo(offer.getSelfUri()).get(0);
        assertEquals(target.toString(), subscription.path("location").asText());
        assertEquals(own.toString(), subscription.path("subscriber").asText());

        URI representation = client.list(offer.getSelfUri(), "representations").get(0);
        URI first = client.list(representation, "artifacts").get(0);
        URI second = client.create("artifacts", new ArtifactInput.Builder().title("second").value("2").build());
        // A second artifact is linked to the same representation; with true, subscribing through
        // the first artifact must also cover it.
        client.link(representation, "artifacts", List.of(second));
        subscriber.subscribeBackend(client.get(first, ArtifactOutput.class), own, target, true);
        assertEquals(1, subscriptionsTo(first).size());
        assertEquals(1, subscriptionsTo(second).size());
    }
}
