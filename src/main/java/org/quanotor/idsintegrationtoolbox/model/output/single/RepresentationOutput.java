package org.quanotor.idsintegrationtoolbox.model.output.single;

import java.net.URI;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.quanotor.idsintegrationtoolbox.model.dsc.Representation;

/**
 * A representation at the connector; remoteId names it at the connector it came from.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RepresentationOutput extends EntityOutput<Representation> {

    /**
     * IDS subscriptions target this id at the remote connector, not the self URI.
     */
    private URI remoteId;
}
