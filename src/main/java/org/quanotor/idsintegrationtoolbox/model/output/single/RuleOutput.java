package org.quanotor.idsintegrationtoolbox.model.output.single;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.quanotor.idsintegrationtoolbox.model.dsc.ContractRule;

/**
 * A contract rule at the connector.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RuleOutput extends EntityOutput<ContractRule> {
}
