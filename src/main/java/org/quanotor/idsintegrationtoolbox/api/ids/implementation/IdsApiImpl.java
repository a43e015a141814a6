package org.quanotor.idsintegrationtoolbox.api.ids.implementation;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NonNull;
import lombok.experimental.Accessors;

import org.quanotor.idsintegrationtoolbox.api.ids.IdsApi;
import org.quanotor.idsintegrationtoolbox.api.ids.MessagesApi;
import org.quanotor.idsintegrationtoolbox.api.workflow.IdsWorkflowApi;
import org.springframework.stereotype.Service;

/**
 * Implementation of the IdsApi interface.
 */
@Service
@AllArgsConstructor
@Accessors(fluent = true)
public class IdsApiImpl implements IdsApi {

    /** The lower-level messages API. */
    @Getter
    @NonNull
    private final MessagesApi messages;

    /** The workflow API. */
    @Getter
    @NonNull
    private final IdsWorkflowApi workflows;

}
