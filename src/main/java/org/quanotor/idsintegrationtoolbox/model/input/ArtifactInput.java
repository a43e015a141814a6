/*
 * Holds the input for an artifact: an access URL or a value, two optional AuthenticationInput
 * entries and an automatedDownload flag. Objects are made either through the nested Builder, whose
 * build() validates before constructing, or through three deprecated convenience constructors that
 * set fields directly and never call validate(). Jackson leaves out null fields when serializing,
 * so fields left unset do not appear in the JSON.
 */
package org.quanotor.idsintegrationtoolbox.model.input;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.net.MalformedURLException;
import java.net.URL;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.quanotor.idsintegrationtoolbox.model.dsc.Artifact;
import org.quanotor.idsintegrationtoolbox.model.output.single.RouteOutput;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.InputValidationException;

@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ArtifactInput extends NamedEntityInput<Artifact> {

    private URL accessUrl;
    private AuthenticationInput basicAuth;
    private AuthenticationInput apiKey;
    private String value;
    /**
     * A primitive, so it defaults to false and, unlike the other fields, is never dropped by the
     * NON_NULL rule.
     */
    private boolean automatedDownload;

    protected ArtifactInput(Builder builder) {
        // Inherited fields come from the builder first; the five artifact fields are then copied
        // as they are, with no checks here.
        super(builder);
        this.accessUrl = builder.accessUrl;
        this.basicAuth = builder.basicAuth;
        this.apiKey = builder.apiKey;
        this.value = builder.value;
        this.automatedDownload = builder.automatedDownload;
    }

    /*
     * Constructor for convenience with a given access URL
     */
    @Deprecated(forRemoval = true)
    public ArtifactInput(final String title, final URL accessUrl, final AuthenticationInput basicAuth,
                         final AuthenticationInput apiKey, final boolean automatedDownload) {
        // Sets the inherited title field directly; value is left null with this constructor.
        this.title = title;
        this.accessUrl = accessUrl;
        this.basicAuth = basicAuth;
        this.apiKey = apiKey;
        this.automatedDownload = automatedDownload;
    }

    /*
     * Constructor for convenience with automatically generated route
     */
    @Deprecated(forRemoval = true)
    public ArtifactInput(final String title, final RouteOutput route, final AuthenticationInput basicAuth,
                         final AuthenticationInput apiKey, final boolean automatedDownload) throws MalformedURLException {
        this.title = title;
        // Takes the URL from the route's self link; new URL throws MalformedURLException if that
        // href is not a valid URL, and the exception propagates to the caller.
        this.accessUrl = new URL(route.getLinks().getSelf().getHref());
        this.basicAuth = basicAuth;
        this.apiKey = apiKey;
        this.automatedDownload = automatedDownload;
    }

    /*
     * Constructor for convenience with automatically stored value
     */
    @Deprecated(forRemoval = true)
    public ArtifactInput(final String title, final String value, final boolean automatedDownload) {
        this.title = title;
        // accessUrl and both credentials stay null with this constructor.
        this.value = value;
        this.automatedDownload = automatedDownload;
    }

    public static class Builder extends NamedEntityInput.Builder<Artifact, ArtifactInput.Builder> {

        /**
         * Package-private, so classes in this package can read them; the protected ArtifactInput
         * constructor copies them at build time.
         */
        URL accessUrl;
        AuthenticationInput basicAuth;
        AuthenticationInput apiKey;
        String value;
        boolean automatedDownload;

        public ArtifactInput.Builder accessUrl(URL accessUrl) {
            this.accessUrl = accessUrl;
            return self();
        }

        public ArtifactInput.Builder basicAuth(AuthenticationInput basicAuth) {
            this.basicAuth = basicAuth;
            return self();
        }

        public ArtifactInput.Builder apiKey(AuthenticationInput apiKey) {
            this.apiKey = apiKey;
            return self();
        }

        public ArtifactInput.Builder value(String value) {
            this.value = value;
            return self();
        }

        public ArtifactInput.Builder automatedDownload(boolean automatedDownload) {
            this.automatedDownload = automatedDownload;
            return self();
        }

        @Override
        protected ArtifactInput.Builder self() {
            return this;
        }

        @Override
        public ArtifactInput build() throws InputValidationException {
            // Validation happens first; on failure InputValidationException propagates and no
            // ArtifactInput is built.
            validate();
            return new ArtifactInput(self());
        }
    }
}
