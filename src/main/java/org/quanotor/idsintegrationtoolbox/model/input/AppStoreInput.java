/*
 * Holds the input for an app store, which adds only a location URI to the named-entity data. It is
 * built either through Lombok's constructors and setters or through the nested Builder, whose
 * build() runs validate() before creating the object.
 */
package org.quanotor.idsintegrationtoolbox.model.input;

import java.net.URI;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.quanotor.idsintegrationtoolbox.model.dsc.AppStore;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.InputValidationException;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
public class AppStoreInput extends NamedEntityInput<AppStore> {

    private URI location;

    protected AppStoreInput(AppStoreInput.Builder builder) {
        super(builder);
        this.location = builder.location;
    }

    public static class Builder extends NamedEntityInput.Builder<AppStore, AppStoreInput.Builder> {

        /**
         * Protected, unlike the private builder fields in AppInput, so subclasses and classes in
         * this package can read or set it directly.
         */
        protected URI location;

        public AppStoreInput.Builder location(URI location) {
            this.location = location;
            return self();
        }

        @Override
        protected AppStoreInput.Builder self() {
            return this;
        }

        @Override
        public AppStoreInput build() throws InputValidationException {
            // If validate() throws InputValidationException, no AppStoreInput is constructed.
            validate();
            return new AppStoreInput(self());
        }
    }
}
