/*
 * Catalog input built through the shared builder, whose build checks the title before the input is
 * made.
 */
package org.quanotor.idsintegrationtoolbox.model.input;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.quanotor.idsintegrationtoolbox.model.dsc.Catalog;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.InputValidationException;

/**
 * The fields of a catalog to create at the connector.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
public class CatalogInput extends NamedEntityInput<Catalog> {

    protected CatalogInput(CatalogInput.Builder builder) {
        super(builder);
    }

    public static class Builder extends NamedEntityInput.Builder<Catalog, CatalogInput.Builder> {

        @Override
        protected CatalogInput.Builder self() {
            // Returning this lets the inherited title and description setters chain as
            // CatalogInput.Builder.
            return this;
        }

        @Override
        public CatalogInput build() throws InputValidationException {
            // validate runs first, so a built CatalogInput always has a non-blank title; the
            // public no-args constructor skips this check.
            validate();
            return new CatalogInput(self());
        }
    }
}
