package org.quanotor.idsintegrationtoolbox.api.workflow;

/**
 * This interface combines all of the interfaces with methods for interacting with the default connector.
 */
public interface EntityWorkflowApi {

    ResourceCreationWorkflow resourceCreation();

    EntityRelationWorkflow entityRelations();

    /**
     * Typed as BackendSubscriptionWorkflow only, unlike WorkflowApi, which returns the combined
     * SubscriptionWorkflow.
     */
    BackendSubscriptionWorkflow subscriber();
}
