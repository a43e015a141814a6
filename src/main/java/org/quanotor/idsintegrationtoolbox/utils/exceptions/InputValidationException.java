package org.quanotor.idsintegrationtoolbox.utils.exceptions;

/**
 * Thrown by an input builder whose fields fail validation.
 */
public class InputValidationException extends Exception {

    public InputValidationException(String message) {
        // Message only; a validation cause cannot be chained through this constructor.
        super(message);
    }
}
