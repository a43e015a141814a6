package org.quanotor.idsintegrationtoolbox.model.dsc;

/**
 * The Dataspace Connector's Route entity type.
 */
public class Route extends AbstractEntity {
}
