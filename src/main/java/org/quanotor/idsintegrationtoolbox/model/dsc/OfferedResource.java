package org.quanotor.idsintegrationtoolbox.model.dsc;

/**
 * The Dataspace Connector's OfferedResource entity type.
 */
public class OfferedResource extends Resource {
}
