/*
 * Holds the input data for an app: fifteen app-specific fields on top of what NamedEntityInput
 * carries. An instance is filled either through Lombok (a no-args constructor plus setters, or an
 * all-args constructor) or through the nested Builder. On the builder path, callers chain the
 * fluent setters and then call build(), which runs validate() and only afterwards copies every
 * builder field into a new AppInput through the protected constructor. Because of callSuper =
 * true, Lombok's equals, hashCode and toString also include the superclass state.
 */
package org.quanotor.idsintegrationtoolbox.model.input;

import java.net.URI;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.quanotor.idsintegrationtoolbox.model.dsc.App;
import org.quanotor.idsintegrationtoolbox.model.dsc.PolicyPattern;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.InputValidationException;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
public class AppInput extends NamedEntityInput<App> {

    /**
     * The Lombok all-args constructor takes these fields in this declaration order, which differs
     * from the order of the builder's fields, so reordering them changes that constructor's
     * parameter list.
     */
    private String value;
    private URI remoteAddress;
    private URI remoteId;
    private List<String> keywords;
    private URI sovereign;
    private URI publisher;
    private URI license;
    private String language;
    private URI endpointDocumentation;
    private String docs;
    private String envVariables;
    private List<PolicyPattern> supportedPolicies;
    private String storageConfig;
    private URI distributionService;
    private String runtimeEnvironment;

    /**
     * Passes the builder up first so the inherited fields are set, then copies each of the fifteen
     * fields; any field the builder never set stays null.
     */
    protected AppInput(AppInput.Builder builder) {
        super(builder);
        this.remoteId = builder.remoteId;
        this.remoteAddress = builder.remoteAddress;
        this.value = builder.value;
        this.docs = builder.docs;
        this.envVariables = builder.envVariables;
        this.storageConfig = builder.storageConfig;
        this.supportedPolicies = builder.supportedPolicies;
        this.keywords = builder.keywords;
        this.publisher = builder.publisher;
        this.sovereign = builder.sovereign;
        this.language = builder.language;
        this.license = builder.license;
        this.endpointDocumentation = builder.endpointDocumentation;
        this.distributionService = builder.distributionService;
        this.runtimeEnvironment = builder.runtimeEnvironment;
    }

    /**
     * The second type argument names this builder's own type, so self() can return it without a
     * cast and the setters can keep the chain typed as AppInput.Builder.
     */
    public static class Builder extends NamedEntityInput.Builder<App, AppInput.Builder> {

        private URI remoteId;
        private URI remoteAddress;
        private String value;
        private String docs;
        private String envVariables;
        private String storageConfig;
        private List<PolicyPattern> supportedPolicies;
        private List<String> keywords;
        private URI publisher;
        private URI sovereign;
        private String language;
        private URI license;
        private URI endpointDocumentation;
        private URI distributionService;
        private String runtimeEnvironment;

        public AppInput.Builder remoteId(URI remoteId) {
            this.remoteId = remoteId;
            return self();
        }

        public AppInput.Builder remoteAddress(URI remoteAddress) {
            this.remoteAddress = remoteAddress;
            return self();
        }

        public AppInput.Builder value(String value) {
            this.value = value;
            return self();
        }

        public AppInput.Builder docs(String docs) {
            this.docs = docs;
            return self();
        }

        public AppInput.Builder envVariables(String envVariables) {
            this.envVariables = envVariables;
            return self();
        }

        public AppInput.Builder storageConfig(String storageConfig) {
            this.storageConfig = storageConfig;
            return self();
        }

        /**
         * Keeps the caller's list reference as given, with no copy, so later changes to that list
         * show through in the built AppInput.
         */
        public AppInput.Builder supportedPolicies(List<PolicyPattern> supportedPolicies) {
            this.supportedPolicies = supportedPolicies;
            return self();
        }

        /**
         * Same as supportedPolicies: the list reference is stored, not copied.
         */
        public AppInput.Builder keywords(List<String> keywords) {
            this.keywords = keywords;
            return self();
        }

        public AppInput.Builder publisher(URI publisher) {
            this.publisher = publisher;
            return self();
        }

        public AppInput.Builder sovereign(URI sovereign) {
            this.sovereign = sovereign;
            return self();
        }

        public AppInput.Builder language(String language) {
            this.language = language;
            return self();
        }

        public AppInput.Builder license(URI license) {
            this.license = license;
            return self();
        }

        public AppInput.Builder endpointDocumentation(URI endpointDocumentation) {
            this.endpointDocumentation = endpointDocumentation;
            return self();
        }

        public AppInput.Builder distributionService(URI distributionService) {
            this.distributionService = distributionService;
            return self();
        }

        public AppInput.Builder runtimeEnvironment(String runtimeEnvironment) {
            this.runtimeEnvironment = runtimeEnvironment;
            return self();
        }

        /**
         * validate() runs before construction, so an InputValidationException stops the build and
         * no AppInput is created.
         */
        @Override
        public AppInput build() throws InputValidationException {
            validate();
            return new AppInput(self());
        }

        /**
         * Returns this typed as the subclass builder; every setter above returns it so calls can
         * be chained.
         */
        @Override
        protected AppInput.Builder self() {
            return this;
        }
    }
}
