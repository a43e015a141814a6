package org.quanotor.idsintegrationtoolbox.api.workflow;

/**
 * This offers the possibility of subscribing to other resources for backend application data streams.
 */
public interface SubscriptionWorkflow extends IdsSubscriptionWorkflow, BackendSubscriptionWorkflow {

}
