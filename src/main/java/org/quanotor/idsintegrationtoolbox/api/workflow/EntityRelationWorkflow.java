package org.quanotor.idsintegrationtoolbox.api.workflow;

import com.fasterxml.jackson.core.JsonProcessingException;

import org.quanotor.idsintegrationtoolbox.model.dsc.AbstractEntity;
import org.quanotor.idsintegrationtoolbox.model.output.single.EntityOutput;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.ApiInteractionUnsuccessfulException;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.EmptyFieldException;

/**
 * A workflow for creating links between different entities in the
 * <a href="https://international-data-spaces-association.github.io/InformationModel/docs/index.html">IDS Information Model</a>
 */
public interface EntityRelationWorkflow {

    /**
     * Links all of the entities that are it's parameters, using their uris.
     * <p>
     * This is commonly used to link a resource to a contract and a catalog and could help to associate
     * a newly created resource with its connected entities.
     * <p>
     * It can however also just link other entities together, where they are connected to by an "has-parts" relation.
     *
     * <a href="https://international-data-spaces-association.github.io/InformationModel/docs/index.html#connector-structure---overview">Connector Structure.png</a>
     *
     * @param singleEntities The entities that should be linked to each other.
     * @throws ApiInteractionUnsuccessfulException In case of an unsuccessful HTTP response via the Api.
     * @throws JsonProcessingException             If there is a problem with the jackson serialization.
     */
    void linkEntities(EntityOutput<? extends AbstractEntity>... singleEntities) throws ApiInteractionUnsuccessfulException, JsonProcessingException, EmptyFieldException;
}
