package org.quanotor.idsintegrationtoolbox.model.dsc;

/**
 * The Dataspace Connector's RequestedResource entity type.
 */
public class RequestedResource extends Resource {
}
