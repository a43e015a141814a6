/*
 * Contract-rule input that adds a value string to the title and description; the builder checks
 * only the title.
 */
package org.quanotor.idsintegrationtoolbox.model.input;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.quanotor.idsintegrationtoolbox.model.dsc.ContractRule;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.InputValidationException;

/**
 * The fields of a contract rule to create at the connector; value holds the rule's IDS JSON-LD.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
public class RuleInput extends NamedEntityInput<ContractRule> {

    /**
     * Kept as a raw string that nothing here parses, so malformed JSON-LD is not caught before it
     * leaves this input.
     */
    private String value;

    protected RuleInput(RuleInput.Builder builder) {
        super(builder);
        this.value = builder.value;
    }

    public static class Builder extends NamedEntityInput.Builder<ContractRule, RuleInput.Builder> {

        protected String value;

        public RuleInput.Builder value(String value) {
            this.value = value;
            return self();
        }

        @Override
        protected RuleInput.Builder self() {
            return this;
        }

        @Override
        public RuleInput build() throws InputValidationException {
            // A rule without a value passes, since validate throws only on a null or blank title.
            validate();
            return new RuleInput(self());
        }
    }
}
