package org.quanotor.idsintegrationtoolbox.model.dsc;

/**
 * The Dataspace Connector's Representation entity type.
 */
public class Representation extends AbstractEntity {
}
