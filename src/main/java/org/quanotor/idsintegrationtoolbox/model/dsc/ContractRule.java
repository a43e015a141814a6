package org.quanotor.idsintegrationtoolbox.model.dsc;

/**
 * The Dataspace Connector's ContractRule entity type.
 */
public class ContractRule extends AbstractEntity {
}
