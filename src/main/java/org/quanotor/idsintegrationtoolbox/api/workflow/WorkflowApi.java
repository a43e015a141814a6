package org.quanotor.idsintegrationtoolbox.api.workflow;

/**
 * This interface combines all of the interfaces with methods for interacting with the default connector.
 */
public interface WorkflowApi {

    BrokerWorkflow broker();

    ContractNegotiationWorkflow negotiation();

    EntityRelationWorkflow entityRelations();

    ResourceCreationWorkflow resourceCreation();

    ResourceFindingWorkflow resourceFinding();

    ResourceRemovalWorkflow resourceRemoval();

    /**
     * SubscriptionWorkflow extends both the IDS and the backend subscription interfaces, so both
     * method sets are reachable here.
     */
    SubscriptionWorkflow subscriber();

    ClearingHouseWorkflow clearingHouse();
}
