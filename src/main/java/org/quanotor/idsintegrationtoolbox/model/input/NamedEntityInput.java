package org.quanotor.idsintegrationtoolbox.model.input;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.quanotor.idsintegrationtoolbox.model.dsc.AbstractEntity;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.InputValidationException;

/**
 * The fields that every named entity input shares: a title and a description.
 */
@Data
@NoArgsConstructor
public abstract class NamedEntityInput<T extends AbstractEntity> {

    protected String title;
    protected String description;

    /**
     * Copies the shared fields; subclass constructors copy their own fields after this call.
     */
    protected NamedEntityInput(Builder<T, ?> builder) {
        this.title = builder.title;
        this.description = builder.description;
    }

    /**
     * The builder of an input; B is the concrete builder, so that chained setters keep its type.
     */
    public abstract static class Builder<T extends AbstractEntity, B extends Builder<T, B>> {

        protected String title;
        protected String description;

        public B title(String title) {
            this.title = title;
            return self();
        }

        public B description(String description) {
            this.description = description;
            return self();
        }

        protected abstract B self();

        /**
         * Every implementation calls validate() before constructing, so build() never returns an
         * input with a blank title.
         */
        public abstract NamedEntityInput<T> build() throws InputValidationException;

        /**
         * Checks the fields before an input is built: the title must not be null or blank.
         */
        protected void validate() throws InputValidationException {
            // isBlank treats whitespace-only text such as "  " as empty. The description is not
            // checked and may be null.
            if (title == null || title.isBlank()) {
                throw new InputValidationException("The title of an input must not be empty.");
            }
        }
    }
}
