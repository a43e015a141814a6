package org.quanotor.idsintegrationtoolbox.model.output.single;

import java.net.URI;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.quanotor.idsintegrationtoolbox.model.dsc.RequestedResource;

/**
 * A resource that the connector requested from another connector, named there by remoteId.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RequestedResourceOutput extends ResourceOutput<RequestedResource> {

    /**
     * IDS subscriptions target this id at the remote connector, not the self URI.
     */
    private URI remoteId;
}
