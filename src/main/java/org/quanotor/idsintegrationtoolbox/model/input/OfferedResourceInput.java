/*
 * Offered-resource input that carries keywords besides the title and description, built through
 * the shared builder.
 */
package org.quanotor.idsintegrationtoolbox.model.input;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.quanotor.idsintegrationtoolbox.model.dsc.OfferedResource;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.InputValidationException;

/**
 * The fields of an offered resource to create at the connector.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
public class OfferedResourceInput extends NamedEntityInput<OfferedResource> {

    /**
     * Not checked by validate, so it may be null or empty in a built input.
     */
    private List<String> keywords;

    protected OfferedResourceInput(OfferedResourceInput.Builder builder) {
        super(builder);
        // The builder's list reference is stored as it is, so builder and input share one list.
        this.keywords = builder.keywords;
    }

    public static class Builder extends NamedEntityInput.Builder<OfferedResource, OfferedResourceInput.Builder> {

        protected List<String> keywords;

        public OfferedResourceInput.Builder keywords(List<String> keywords) {
            // Each call replaces the earlier list rather than adding to it.
            this.keywords = keywords;
            return self();
        }

        @Override
        protected OfferedResourceInput.Builder self() {
            return this;
        }

        @Override
        public OfferedResourceInput build() throws InputValidationException {
            // Only the title is validated before construction.
            validate();
            return new OfferedResourceInput(self());
        }
    }
}
