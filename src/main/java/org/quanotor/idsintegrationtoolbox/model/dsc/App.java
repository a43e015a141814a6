package org.quanotor.idsintegrationtoolbox.model.dsc;

/**
 * The Dataspace Connector's App entity type.
 */
public class App extends AbstractEntity {
}
