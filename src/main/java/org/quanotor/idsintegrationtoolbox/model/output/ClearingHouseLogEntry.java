/*
 * One logged message read from snake_case JSON, so a key such as issuer_connector fills
 * issuerConnector.
 */
package org.quanotor.idsintegrationtoolbox.model.output;

import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import lombok.Data;

/**
 * One message logged at a clearing house.
 */
@Data
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy.class)
public class ClearingHouseLogEntry {

    /**
     * Kept as the raw string, not parsed into a time.
     */
    private String issued;
    private String issuerConnector;
    private String recipientConnector;
    private String payloadType;
    private String payload;
}
