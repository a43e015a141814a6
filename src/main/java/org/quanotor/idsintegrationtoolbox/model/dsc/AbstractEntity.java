package org.quanotor.idsintegrationtoolbox.model.dsc;

/**
 * Marks the entity types of the Dataspace Connector that inputs and outputs are typed with.
 */
public abstract class AbstractEntity {
}
