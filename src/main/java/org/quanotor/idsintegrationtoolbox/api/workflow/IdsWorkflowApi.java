package org.quanotor.idsintegrationtoolbox.api.workflow;

/**
 * This interface combines all of the interfaces with methods for interacting with other connectors using the IDS protocol.
 */
public interface IdsWorkflowApi {

    BrokerWorkflow broker();

    ContractNegotiationWorkflow negotiation();

    ResourceFindingWorkflow resourceFinding();

    ClearingHouseWorkflow clearingHouse();

    /**
     * Exposes only the IDS-side subscription methods; the backend ones are in
     * BackendSubscriptionWorkflow.
     */
    IdsSubscriptionWorkflow subscriber();
}
