package org.quanotor.idsintegrationtoolbox.utils.exceptions;

/**
 * Thrown when a field that a call needs, such as an output's self link, is empty.
 */
public class EmptyFieldException extends Exception {

    public EmptyFieldException(String message) {
        // Carries just the message; an underlying cause cannot be attached here.
        super(message);
    }
}
