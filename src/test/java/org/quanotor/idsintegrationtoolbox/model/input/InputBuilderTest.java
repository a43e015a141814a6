/*
 * Unit tests of the input builders, run without any server: build throws InputValidationException
 * when the title is blank or not set, and otherwise the built input returns each field set on its
 * builder.
 */
package org.quanotor.idsintegrationtoolbox.model.input;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.URI;
import java.net.URL;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.quanotor.idsintegrationtoolbox.model.dsc.PolicyPattern;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.InputValidationException;

class InputBuilderTest {

    @Test
    void builderRejectsMissingOrBlankTitle() {
        // A title of spaces only counts as missing.
        assertThrows(InputValidationException.class, () -> new AppStoreInput.Builder().title(" ").build());
        // A value alone is not enough; RuleInput also needs a title.
        assertThrows(InputValidationException.class, () -> new RuleInput.Builder().value("{}").build());
    }

    @Test
    void buildersKeepTheirFields() throws Exception {
        AppInput app = new AppInput.Builder().title("app").description("d").value("v")
                .keywords(List.of("k")).supportedPolicies(List.of(PolicyPattern.N_TIMES_USAGE)).build();
        assertEquals("app", app.getTitle());
        assertEquals("d", app.getDescription());
        assertEquals("v", app.getValue());
        assertEquals(List.of(PolicyPattern.N_TIMES_USAGE), app.getSupportedPolicies());

        AppStoreInput store = new AppStoreInput.Builder().title("store").location(URI.create("http://s")).build();
        assertEquals(URI.create("http://s"), store.getLocation());

        ArtifactInput artifact = new ArtifactInput.Builder().title("a").accessUrl(new URL("http://data"))
                .basicAuth(new AuthenticationInput("u", "p")).automatedDownload(true).build();
        assertEquals("a", artifact.getTitle());
        assertEquals(new URL("http://data"), artifact.getAccessUrl());
        // getValue gives back the second argument passed to AuthenticationInput.
        assertEquals("p", artifact.getBasicAuth().getValue());
        assertEquals(true, artifact.isAutomatedDownload());

        OfferedResourceInput offer = new OfferedResourceInput.Builder().title("o").keywords(List.of("x")).build();
        assertEquals(List.of("x"), offer.getKeywords());
        assertEquals("o", offer.getTitle());
    }
}
