package org.quanotor.idsintegrationtoolbox.utils.exceptions;

/**
 * Thrown when the connector's API answers without the response body or status that the call needs.
 */
public class ApiInteractionUnsuccessfulException extends Exception {

    public ApiInteractionUnsuccessfulException(String message) {
        // Only a message is kept; no constructor here chains a cause.
        super(message);
    }
}
