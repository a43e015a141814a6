package org.quanotor.idsintegrationtoolbox.api.workflow;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.net.URI;
import java.util.List;

import org.quanotor.idsintegrationtoolbox.model.output.ClearingHouseLogEntry;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.ApiInteractionUnsuccessfulException;
import org.springframework.web.client.RestClientException;

/**
 * Workflow for querying the clearing house reached through a given connector. The only method
 * returns the received entries as ClearingHouseLogEntry objects. Connector errors surface as
 * RestClientException, unreadable responses as ApiInteractionUnsuccessfulException, and Jackson
 * mapping problems as JsonProcessingException.
 */
public interface ClearingHouseWorkflow {

    /**
     * Queries the connector's clearing house for information relative to this data exchange.
     *
     * @param  connectorUri  Uri of the connector where the clearinghouse is located that should be queried.
     * @param  query Query represented as a string.
     * @return A list containing the objects received from the Clearing House.
     * @throws RestClientException If any generic error occurs during the message processing at the connector.
     * @throws ApiInteractionUnsuccessfulException If the response body or status code
     *                                            cannot be retrieved from the API response.
     * @throws JsonProcessingException If there is a problem with the jackson serialization.
     */
    List<ClearingHouseLogEntry> query(URI connectorUri, String query) throws ApiInteractionUnsuccessfulException, JsonProcessingException, RestClientException;
}
