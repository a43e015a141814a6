package org.quanotor.idsintegrationtoolbox.model.dsc;

/**
 * A resource of the Dataspace Connector, offered or requested.
 */
public abstract class Resource extends AbstractEntity {
}
