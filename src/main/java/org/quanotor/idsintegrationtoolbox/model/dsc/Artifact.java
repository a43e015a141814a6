package org.quanotor.idsintegrationtoolbox.model.dsc;

/**
 * The Dataspace Connector's Artifact entity type.
 */
public class Artifact extends AbstractEntity {
}
