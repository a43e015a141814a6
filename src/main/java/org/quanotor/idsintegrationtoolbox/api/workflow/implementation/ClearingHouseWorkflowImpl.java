/*
 * Queries a clearing house through the IDS query message and maps its answer, read as a JSON
 * array, into log entries using the shared client's reader.
 */
package org.quanotor.idsintegrationtoolbox.api.workflow.implementation;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.net.URI;
import java.util.List;

import lombok.AllArgsConstructor;

import org.quanotor.idsintegrationtoolbox.api.ids.MessagesApi;
import org.quanotor.idsintegrationtoolbox.api.workflow.ClearingHouseWorkflow;
import org.quanotor.idsintegrationtoolbox.model.output.ClearingHouseLogEntry;
import org.quanotor.idsintegrationtoolbox.utils.ConnectorClient;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.ApiInteractionUnsuccessfulException;
import org.springframework.stereotype.Service;

/**
 * Implementation of the ClearingHouseWorkflow: an IDS query whose answer is read as log entries.
 */
@Service
@AllArgsConstructor
public class ClearingHouseWorkflowImpl implements ClearingHouseWorkflow {

    private final MessagesApi messagesApi;
    private final ConnectorClient connectorClient;

    @Override
    public List<ClearingHouseLogEntry> query(URI connectorUri, String query) throws ApiInteractionUnsuccessfulException, JsonProcessingException {
        // The String answer of MessagesApi.query is parsed as ClearingHouseLogEntry[]. List.of
        // then wraps it in an unmodifiable list. A malformed answer, or one that is not an array,
        // surfaces as JsonProcessingException.
        return List.of(connectorClient.read(messagesApi.query(connectorUri, query), ClearingHouseLogEntry[].class));
    }
}
