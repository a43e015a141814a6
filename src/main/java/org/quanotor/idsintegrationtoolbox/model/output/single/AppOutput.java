package org.quanotor.idsintegrationtoolbox.model.output.single;

import java.net.URI;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.quanotor.idsintegrationtoolbox.model.dsc.App;

/**
 * An app at the connector; remoteId names it at the app store it came from.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AppOutput extends EntityOutput<App> {

    private String title;
    /**
     * Stays null when the answer lacks it.
     */
    private URI remoteId;
}
