package org.quanotor.idsintegrationtoolbox.api.ids;

import org.quanotor.idsintegrationtoolbox.api.workflow.IdsWorkflowApi;

/**
 * The umbrella interface combining the lower-level IDS functionality interfaces with the workflow interfaces.
 */
public interface IdsApi {

    /**
     * IdsApiImpl backs both accessors with non-null fields set through its constructor.
     */
    MessagesApi messages();

    IdsWorkflowApi workflows();

}
