package org.quanotor.idsintegrationtoolbox.model.output.single;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.quanotor.idsintegrationtoolbox.model.dsc.Contract;

/**
 * A contract at the connector.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ContractOutput extends EntityOutput<Contract> {
}
