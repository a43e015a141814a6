package org.quanotor.idsintegrationtoolbox.model.input;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A key and value that an artifact's data source is reached with, as basic auth or API key.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AuthenticationInput {

    /**
     * Neither field is checked, so both may be null.
     */
    private String key;
    private String value;
}
