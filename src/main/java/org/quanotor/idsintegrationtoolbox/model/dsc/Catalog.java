package org.quanotor.idsintegrationtoolbox.model.dsc;

/**
 * The Dataspace Connector's Catalog entity type.
 */
public class Catalog extends AbstractEntity {
}
