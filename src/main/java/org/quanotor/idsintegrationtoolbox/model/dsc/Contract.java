package org.quanotor.idsintegrationtoolbox.model.dsc;

/**
 * The Dataspace Connector's Contract entity type.
 */
public class Contract extends AbstractEntity {
}
