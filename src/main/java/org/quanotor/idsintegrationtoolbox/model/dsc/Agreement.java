package org.quanotor.idsintegrationtoolbox.model.dsc;

/**
 * The Dataspace Connector's Agreement entity type.
 */
public class Agreement extends AbstractEntity {
}
