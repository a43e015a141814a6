/*
 * Contract input made through the shared builder, which adds no field beyond title and
 * description.
 */
package org.quanotor.idsintegrationtoolbox.model.input;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.quanotor.idsintegrationtoolbox.model.dsc.Contract;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.InputValidationException;

/**
 * The fields of a contract to create at the connector.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
public class ContractInput extends NamedEntityInput<Contract> {

    protected ContractInput(ContractInput.Builder builder) {
        super(builder);
    }

    public static class Builder extends NamedEntityInput.Builder<Contract, ContractInput.Builder> {

        @Override
        protected ContractInput.Builder self() {
            // The inherited setters return this same builder typed as ContractInput.Builder, so
            // build stays reachable after chaining.
            return this;
        }

        @Override
        public ContractInput build() throws InputValidationException {
            // Throws InputValidationException on a null or blank title before anything is
            // constructed. Only the no-args constructor can make a ContractInput without a title.
            validate();
            return new ContractInput(self());
        }
    }
}
