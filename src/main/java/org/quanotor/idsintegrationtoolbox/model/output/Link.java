package org.quanotor.idsintegrationtoolbox.model.output;

import lombok.Data;

/**
 * A HAL link of the connector's API.
 */
@Data
public class Link {

    /**
     * May be null; getSelfUri then throws EmptyFieldException.
     */
    private String href;
}
