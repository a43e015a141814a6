/*
 * Tests MessagesApi against the ConnectorStandIn server, with a fresh offer created through the
 * client before each test. The tests check that a description request returns the connector or the
 * offer's JSON-LD and fails for an unknown element. They check that a contract agreement carries
 * the rules sent and that an empty artifact list is refused, and that a clearing-house query finds
 * earlier messages. They also check that broker search sees only offers still registered, that
 * unsubscribing deletes the subscription and that an app download makes a copy pointing back at
 * its source.
 */
package org.quanotor.idsintegrationtoolbox.api.ids.implementation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import de.fraunhofer.iais.eis.Rule;

import java.net.URI;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.quanotor.idsintegrationtoolbox.StandInTest;
import org.quanotor.idsintegrationtoolbox.api.ids.MessagesApi;
import org.quanotor.idsintegrationtoolbox.model.input.AppInput;
import org.quanotor.idsintegrationtoolbox.model.input.OfferedResourceInput;
import org.quanotor.idsintegrationtoolbox.model.input.SubscriptionInput;
import org.quanotor.idsintegrationtoolbox.model.output.single.AgreementOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.AppOutput;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.InvalidInputException;
import org.springframework.web.client.RestClientException;

class MessagesApiImplTest extends StandInTest {

    private MessagesApi messages;
    private URI offer;

    @BeforeEach
    void createOffer() throws Exception {
        messages = context.getBean(MessagesApi.class);
        offer = client.create("offers", new OfferedResourceInput.Builder().title("Weather data").keywords(List.of("rain")).build());
    }

    @Test
    void descriptionOfConnectorAndOfOffer() throws Exception {
        // Without an element the connector describes itself, and its id is its own URL, the
        // recipient here.
        assertEquals(recipient, messages.descriptionRequest(recipient).getId());
        JsonNode description = (JsonNode) messages.descriptionRequest(recipient, offer);
        // The JSON-LD holds the title as an array of value objects, hence the pointer
        // /ids:title/0/@value.
        assertEquals("Weather data", description.at("/ids:title/0/@value").asText());
        // Appending "-gone" gives a path that names no entity, so the request fails and surfaces
        // as RestClientException.
        assertThrows(RestClientException.class, () -> messages.descriptionRequest(recipient, URI.create(offer + "-gone")));
    }

    @Test
    void contractAgreementHoldsTheRulesSent() throws Exception {
        List<Rule> rules = List.of(client.read(PERMISSION, Rule.class));
        List<URI> artifacts = List.of(URI.create("http://provider/api/artifacts/1"));
        // The agreement's content is checked only for the USE action of the permission sent in the
        // rule list.
        AgreementOutput agreement = messages.contractNegotiation(recipient, artifacts, List.of(), true, rules);
        assertTrue(agreement.getContent().contains("idsc:USE"));
        // The same call with an empty artifact list is refused as InvalidInputException.
        assertThrows(InvalidInputException.class, () -> messages.contractNegotiation(recipient, List.of(), List.of(), true, rules));
    }

    @Test
    void queryReturnsEarlierMessages() throws Exception {
        messages.notify(URI.create("http://notified"));
        assertTrue(messages.query(recipient, "http://notified").contains("\"payload_type\":\"notify\""));
    }

    @Test
    void searchFindsOnlyRegisteredResources() throws Exception {
        URI broker = URI.create("http://broker");
        messages.resourceUpdate(broker, offer);
        // Search ignores case: RAIN finds the offer with keyword rain, once resourceUpdate has
        // registered it at the broker.
        assertTrue(messages.search(broker, "RAIN", 10, 0).contains(offer.toString()));
        messages.resourceUnavailable(broker, offer);
        // After resourceUnavailable the same broker no longer returns the offer, even with the
        // exact keyword.
        assertFalse(messages.search(broker, "rain", 10, 0).contains(offer.toString()));
    }

    @Test
    void unsubscribeRemovesSubscription() throws Exception {
        SubscriptionInput input = new SubscriptionInput(offer, URI.create("http://me/data"), URI.create("http://me"));
        // subscribe answers with the new subscription's URI as a string, which is read back to
        // check that its target is the offer.
        URI subscription = URI.create(messages.subscribe(recipient, input));
        assertEquals(offer.toString(), client.get(subscription, JsonNode.class).path("target").asText());
        messages.unsubscribe(recipient, subscription);
        // Once unsubscribed, the subscription no longer exists, so reading it fails.
        assertThrows(RestClientException.class, () -> client.get(subscription, JsonNode.class));
    }

    @Test
    void appDownloadCopiesTheApp() throws Exception {
        URI app = client.create("apps", new AppInput.Builder().title("Analyser").build());
        AppOutput downloaded = messages.appDownload(recipient, app);
        assertEquals("Analyser", downloaded.getTitle());
        // The downloaded app keeps the title and records the source app's URI as its remote id.
        assertEquals(app, downloaded.getRemoteId());
    }
}
