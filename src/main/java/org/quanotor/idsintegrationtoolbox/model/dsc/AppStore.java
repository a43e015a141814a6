package org.quanotor.idsintegrationtoolbox.model.dsc;

/**
 * The Dataspace Connector's AppStore entity type.
 */
public class AppStore extends AbstractEntity {
}
