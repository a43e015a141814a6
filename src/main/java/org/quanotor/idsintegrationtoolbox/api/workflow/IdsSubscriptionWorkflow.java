package org.quanotor.idsintegrationtoolbox.api.workflow;

import java.io.IOException;
import java.net.URI;
import java.util.List;

import org.quanotor.idsintegrationtoolbox.model.output.single.ArtifactOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.RepresentationOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.RequestedResourceOutput;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.ApiInteractionUnsuccessfulException;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.NoParsableResponseException;

/**
 * This offers the possibility of subscribing to other resources for backend application data streams.
 */
public interface IdsSubscriptionWorkflow {

    /**
     * Subscribes to a resource with the given URI, with the URI as target so that the messages are received at the given uri.
     * Then, afterwards, requests the representation, then the artifact of this connector.
     *
     * @param connectorUri     The uri of the connector with the requested resource
     * @param resourceUris     The uri of the resource to subscribe to.
     * @param representationUris     Id of the representation to subscribe to.
     * @param artifactUris     Uri of the artifact to subscribe to.
     * @throws IOException
     * @throws NoParsableResponseException
     * @throws ApiInteractionUnsuccessfulException
     */
    void requestAndSubscribe(URI connectorUri, List<URI> resourceUris, List<URI> representationUris, List<URI> artifactUris) throws IOException, NoParsableResponseException, ApiInteractionUnsuccessfulException;

    /**
     * Subscribes to a resource with the given requestedResourceOutput. With the own uri as the target, if the artifact is specified, it is fetched from ids.
     *
     * @param connectorUri           The URI of the connector that the subscription is made from.
     * @param requestedResourceOutput The resource to subscribe to.
     * @throws IOException
     * @throws ApiInteractionUnsuccessfulException
     */
    void subscribe(URI connectorUri, RequestedResourceOutput requestedResourceOutput) throws IOException, ApiInteractionUnsuccessfulException;

    /**
     * Subscribes to a representation with the given representationOutput. With the own uri as the target, if the artifact is specified, it is fetched from ids.
     *
     * @param connectorUri           The URI of the connector that the subscription is made from.
     * @param representationOutput Representation to fetch artifact from.
     * @throws IOException
     * @throws ApiInteractionUnsuccessfulException
     */
    void subscribe(URI connectorUri, RepresentationOutput representationOutput) throws IOException, ApiInteractionUnsuccessfulException;

    /**
     * Subscribes to an artifact of a resource at a connector with the given uri, or subscribes to the resource at the connector.
     * If the artifact should actually be downloaded (and not just subscribed to), this function can perform a GetArtifact call
     * immediately there is a successful subscription. This should be often done in order to catch up with the newest version
     * of the artifact that the subscription is directed towards.
     *
     * @param connectorUri           The uri of the data provider connector with the data to subscribe to.
     * @param artifactOutput         The FullArtifactOutput representing the artifact to subscribe to.
     * @param forceDataFetch         Whether the artifact should always be fetched from ids, despite any already existing local data.
     * @throws IOException
     * @throws ApiInteractionUnsuccessfulException  If any error occurs during the received ResponseEntity processing.
     */
    void subscribe(URI connectorUri, ArtifactOutput artifactOutput, boolean forceDataFetch) throws IOException, ApiInteractionUnsuccessfulException;

}
