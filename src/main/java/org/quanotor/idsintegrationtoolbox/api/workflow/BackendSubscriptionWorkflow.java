package org.quanotor.idsintegrationtoolbox.api.workflow;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.net.URI;

import org.quanotor.idsintegrationtoolbox.model.dsc.Resource;
import org.quanotor.idsintegrationtoolbox.model.output.single.ArtifactOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.RepresentationOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.ResourceOutput;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.ApiInteractionUnsuccessfulException;

/**
 * This offers the possibility of subscribing to resources, representations, or artifacts directly from a backend
 * connector.
 */
public interface BackendSubscriptionWorkflow {

    /**
     * Subscribes to a resource with the connector specified in the ResourceOutput, with the URI as target.
     *
     * @param resourceOutput The resource to subscribe to.
     * @param ownUri         The URI under which the application itself is registered.
     * @param targetUri      The URI under which the message should be received.
     * @throws ApiInteractionUnsuccessfulException
     * @throws JsonProcessingException
     */
    void subscribeBackend(ResourceOutput<? extends Resource> resourceOutput, URI ownUri, URI targetUri)
            throws ApiInteractionUnsuccessfulException, JsonProcessingException;

    /**
     * Subscribes to a representation with the connector specified in the ResourceOutput, with the URI as target.
     *
     * @param representationOutput The representation to subscribe to.
     * @param ownUri               The URI under which the application itself is registered.
     * @param targetUri            The URI under which the message should be received.
     * @throws ApiInteractionUnsuccessfulException
     * @throws JsonProcessingException
     */
    void subscribeBackend(RepresentationOutput representationOutput, URI ownUri, URI targetUri)
            throws ApiInteractionUnsuccessfulException, JsonProcessingException;

    /**
     * Subscribes to an artifact with the connector specified in the ResourceOutput, with the URI as target.
     *
     * @param artifactOutput The artifact to subscribe to.
     * @param ownUri         The URI under which the application itself is registered.
     * @param targetUri      The URI under which the message should be received.
     * @param subscribeAll   Whether or not to subscribe to all artifacts of this resource.
     * @throws ApiInteractionUnsuccessfulException
     * @throws JsonProcessingException
     */
    void subscribeBackend(ArtifactOutput artifactOutput, URI ownUri, URI targetUri, boolean subscribeAll)
            throws ApiInteractionUnsuccessfulException, JsonProcessingException;
}
