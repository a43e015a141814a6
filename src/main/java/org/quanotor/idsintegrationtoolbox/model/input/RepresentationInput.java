/*
 * Representation input that adds a media type to the title and description, built through the
 * shared builder or either constructor.
 */
package org.quanotor.idsintegrationtoolbox.model.input;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.quanotor.idsintegrationtoolbox.model.dsc.Representation;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.InputValidationException;

/**
 * The fields of a representation to create at the connector.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
public class RepresentationInput extends NamedEntityInput<Representation> {

    /**
     * Passed through untouched; nothing checks that it is set or well formed.
     */
    private String mediaType;

    protected RepresentationInput(RepresentationInput.Builder builder) {
        super(builder);
        this.mediaType = builder.mediaType;
    }

    public static class Builder extends NamedEntityInput.Builder<Representation, RepresentationInput.Builder> {

        protected String mediaType;

        public RepresentationInput.Builder mediaType(String mediaType) {
            // A later call overwrites an earlier one.
            this.mediaType = mediaType;
            return self();
        }

        @Override
        protected RepresentationInput.Builder self() {
            return this;
        }

        @Override
        public RepresentationInput build() throws InputValidationException {
            // validate looks at the title only. A build with a blank mediaType still succeeds,
            // while a blank title throws InputValidationException.
            validate();
            return new RepresentationInput(self());
        }
    }
}
