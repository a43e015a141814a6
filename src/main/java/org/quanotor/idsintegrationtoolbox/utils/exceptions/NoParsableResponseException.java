package org.quanotor.idsintegrationtoolbox.utils.exceptions;

/**
 * Thrown when a response of the connector cannot be parsed.
 */
public class NoParsableResponseException extends Exception {

    public NoParsableResponseException(String message) {
        // Only the message survives, so a parse error's cause is not kept.
        super(message);
    }
}
