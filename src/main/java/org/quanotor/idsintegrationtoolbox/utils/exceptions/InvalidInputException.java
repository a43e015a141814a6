package org.quanotor.idsintegrationtoolbox.utils.exceptions;

/**
 * Thrown when the parameters of a call are malformed or incomplete.
 */
public class InvalidInputException extends Exception {

    public InvalidInputException(String message) {
        // Keeps only the message; no cause is passed on to Exception.
        super(message);
    }
}
