/*
 * Sets up subscriptions by two routes, and the public overloads feed into them. The IDS route
 * sends a subscription message through MessagesApi to another connector and names the entity's
 * remote id there. The backend route creates a subscription entity at the default connector's
 * /api/subscriptions for one of its own entities, named by its self link. Each overload only picks
 * the right URI out of an output and delegates. A missing self link surfaces as
 * ApiInteractionUnsuccessfulException.
 */
package org.quanotor.idsintegrationtoolbox.api.workflow.implementation;

import java.io.IOException;
import java.net.URI;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;

import org.quanotor.idsintegrationtoolbox.api.ids.MessagesApi;
import org.quanotor.idsintegrationtoolbox.api.workflow.SubscriptionWorkflow;
import org.quanotor.idsintegrationtoolbox.model.dsc.AbstractEntity;
import org.quanotor.idsintegrationtoolbox.model.dsc.Resource;
import org.quanotor.idsintegrationtoolbox.model.input.SubscriptionInput;
import org.quanotor.idsintegrationtoolbox.model.output.single.ArtifactOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.EntityOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.RepresentationOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.RequestedResourceOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.ResourceOutput;
import org.quanotor.idsintegrationtoolbox.utils.ConnectorClient;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.ApiInteractionUnsuccessfulException;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.EmptyFieldException;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.NoParsableResponseException;
import org.springframework.stereotype.Service;

/**
 * Implementation of the SubscriptionWorkflow: IDS subscriptions at other connectors, whose updates
 * reach the default connector's {@code /api/ids/data}, and backend subscriptions at the default
 * connector.
 */
@Service
@AllArgsConstructor
public class SubscriptionWorkflowImpl implements SubscriptionWorkflow {

    /**
     * Sends the IDS description requests and subscription messages to other connectors.
     */
    private final MessagesApi messagesApi;
    /**
     * Builds the default connector's own URLs and makes the backend calls there.
     */
    private final ConnectorClient connectorClient;

    @Override
    public void requestAndSubscribe(URI connectorUri, List<URI> resourceUris, List<URI> representationUris, List<URI> artifactUris) throws IOException, NoParsableResponseException, ApiInteractionUnsuccessfulException {
        // Resources are subscribed without a description request. Calls run in order, and a
        // failure stops the loop while earlier subscriptions stay in place.
        for (URI resourceUri : resourceUris) {
            subscribe(connectorUri, resourceUri);
        }
        // Each representation, then each artifact, is first described by the remote connector and
        // then subscribed. List.of rejects a null list with a NullPointerException, and by then
        // the resource subscriptions have already been sent.
        for (List<URI> elements : List.of(representationUris, artifactUris)) {
            for (URI element : elements) {
                messagesApi.descriptionRequest(connectorUri, element);
                subscribe(connectorUri, element);
            }
        }
    }

    @Override
    public void subscribe(URI connectorUri, RequestedResourceOutput requestedResourceOutput) throws IOException, ApiInteractionUnsuccessfulException {
        subscribe(connectorUri, requestedResourceOutput.getRemoteId());
    }

    @Override
    public void subscribe(URI connectorUri, RepresentationOutput representationOutput) throws IOException, ApiInteractionUnsuccessfulException {
        subscribe(connectorUri, representationOutput.getRemoteId());
    }

    /**
     * Subscribes to the artifact's remote id and, with forceDataFetch, fetches the artifact's data
     * at the default connector.
     */
    @Override
    public void subscribe(URI connectorUri, ArtifactOutput artifactOutput, boolean forceDataFetch) throws IOException, ApiInteractionUnsuccessfulException {
        subscribe(connectorUri, artifactOutput.getRemoteId());
        if (forceDataFetch) {
            // Reads {self}/data?download=true as a String and discards the body. This runs after
            // the IDS subscription was sent, so a missing self link fails the call with the
            // subscription already made.
            connectorClient.get(URI.create(selfUri(artifactOutput) + "/data"), String.class, "download", true);
        }
    }

    @Override
    public void subscribeBackend(ResourceOutput<? extends Resource> resourceOutput, URI ownUri, URI targetUri) throws ApiInteractionUnsuccessfulException {
        subscribeBackend(selfUri(resourceOutput), ownUri, targetUri);
    }

    @Override
    public void subscribeBackend(RepresentationOutput representationOutput, URI ownUri, URI targetUri) throws ApiInteractionUnsuccessfulException {
        subscribeBackend(selfUri(representationOutput), ownUri, targetUri);
    }

    /**
     * With subscribeAll, subscribes to every artifact of the representations that hold the artifact.
     */
    @Override
    public void subscribeBackend(ArtifactOutput artifactOutput, URI ownUri, URI targetUri, boolean subscribeAll) throws ApiInteractionUnsuccessfulException {
        URI artifactUri = selfUri(artifactOutput);
        // The set drops repeats and keeps insertion order. If artifact A sits in R1, which lists A
        // and B, and in R2, which lists A and C, the set is A, B, C and three subscriptions are
        // made.
        Set<URI> artifacts = new LinkedHashSet<>(List.of(artifactUri));
        if (subscribeAll) {
            for (URI representation : connectorClient.list(artifactUri, "representations")) {
                artifacts.addAll(connectorClient.list(representation, "artifacts"));
            }
        }
        for (URI artifact : artifacts) {
            subscribeBackend(artifact, ownUri, targetUri);
        }
    }

    private void subscribe(URI connectorUri, URI target) throws IOException, ApiInteractionUnsuccessfulException {
        // Updates go to the default connector's /api/ids/data, and the subscriber is its base URL,
        // url("").
        messagesApi.subscribe(connectorUri, new SubscriptionInput(target, connectorClient.url("/api/ids/data"), connectorClient.url("")));
    }

    private void subscribeBackend(URI target, URI ownUri, URI targetUri) throws ApiInteractionUnsuccessfulException {
        // The arguments swap places: targetUri becomes the input's location and ownUri its
        // subscriber. The URI of the created subscription is dropped.
        connectorClient.create("subscriptions", new SubscriptionInput(target, targetUri, ownUri));
    }

    private static URI selfUri(EntityOutput<? extends AbstractEntity> output) throws ApiInteractionUnsuccessfulException {
        try {
            return output.getSelfUri();
        } catch (EmptyFieldException e) {
            throw new ApiInteractionUnsuccessfulException(e.getMessage());
        }
    }
}
