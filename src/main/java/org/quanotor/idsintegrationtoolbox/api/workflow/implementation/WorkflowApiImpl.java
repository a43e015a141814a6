/*
 * Bundles the eight workflow services into one Spring bean behind three API interfaces. Spring
 * fills the fields through the Lombok constructor. The fluent accessors name each getter after its
 * field, so callers write broker() or subscriber() rather than getBroker().
 */
package org.quanotor.idsintegrationtoolbox.api.workflow.implementation;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NonNull;
import lombok.experimental.Accessors;

import org.quanotor.idsintegrationtoolbox.api.workflow.BrokerWorkflow;
import org.quanotor.idsintegrationtoolbox.api.workflow.ClearingHouseWorkflow;
import org.quanotor.idsintegrationtoolbox.api.workflow.ContractNegotiationWorkflow;
import org.quanotor.idsintegrationtoolbox.api.workflow.EntityRelationWorkflow;
import org.quanotor.idsintegrationtoolbox.api.workflow.EntityWorkflowApi;
import org.quanotor.idsintegrationtoolbox.api.workflow.IdsWorkflowApi;
import org.quanotor.idsintegrationtoolbox.api.workflow.ResourceCreationWorkflow;
import org.quanotor.idsintegrationtoolbox.api.workflow.ResourceFindingWorkflow;
import org.quanotor.idsintegrationtoolbox.api.workflow.ResourceRemovalWorkflow;
import org.quanotor.idsintegrationtoolbox.api.workflow.SubscriptionWorkflow;
import org.quanotor.idsintegrationtoolbox.api.workflow.WorkflowApi;
import org.springframework.stereotype.Service;

/**
 * Implementation of the WorkflowApi, the IdsWorkflowApi and the EntityWorkflowApi.
 */
@Service
@AllArgsConstructor
@Accessors(fluent = true)
public class WorkflowApiImpl implements WorkflowApi, IdsWorkflowApi, EntityWorkflowApi {

    @Getter
    @NonNull
    private final BrokerWorkflow broker;

    @Getter
    @NonNull
    private final ContractNegotiationWorkflow negotiation;

    @Getter
    @NonNull
    private final EntityRelationWorkflow entityRelations;

    @Getter
    @NonNull
    private final ResourceCreationWorkflow resourceCreation;

    @Getter
    @NonNull
    private final ResourceFindingWorkflow resourceFinding;

    @Getter
    @NonNull
    private final ResourceRemovalWorkflow resourceRemoval;

    /** Both the IDS and the backend subscriptions. */
    @Getter
    @NonNull
    private final SubscriptionWorkflow subscriber;

    @Getter
    @NonNull
    private final ClearingHouseWorkflow clearingHouse;
}
