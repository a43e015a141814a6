package org.quanotor.idsintegrationtoolbox.model.dsc;

/**
 * The Dataspace Connector's Subscription entity type.
 */
public class Subscription extends AbstractEntity {
}
