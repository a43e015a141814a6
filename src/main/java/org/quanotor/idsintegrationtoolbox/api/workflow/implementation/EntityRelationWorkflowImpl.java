/*
 * Links connector entities by type. Given any mix of outputs, it checks every ordered pair against
 * a fixed table of parent–child relations. For each match it asks ConnectorClient to add the child
 * under that relation of the parent.
 */
package org.quanotor.idsintegrationtoolbox.api.workflow.implementation;

import java.util.List;

import lombok.AllArgsConstructor;

import org.quanotor.idsintegrationtoolbox.api.workflow.EntityRelationWorkflow;
import org.quanotor.idsintegrationtoolbox.model.dsc.AbstractEntity;
import org.quanotor.idsintegrationtoolbox.model.output.single.ArtifactOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.CatalogOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.ContractOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.EntityOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.OfferedResourceOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.RepresentationOutput;
import org.quanotor.idsintegrationtoolbox.model.output.single.RuleOutput;
import org.quanotor.idsintegrationtoolbox.utils.ConnectorClient;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.EmptyFieldException;
import org.springframework.stereotype.Service;

/**
 * Implementation of the EntityRelationWorkflow: links every pair of the given entities that stands
 * in a has-parts relation.
 */
@Service
@AllArgsConstructor
public class EntityRelationWorkflowImpl implements EntityRelationWorkflow {

    /** A has-parts relation: the parent lists its parts under the relation's name. */
    private record Part(Class<?> parent, Class<?> child, String relation) {
    }

    /**
     * The table of allowed links; entity types not listed here are never linked, whatever is
     * passed.
     */
    private static final List<Part> PARTS = List.of(
            new Part(CatalogOutput.class, OfferedResourceOutput.class, "offers"),
            new Part(OfferedResourceOutput.class, RepresentationOutput.class, "representations"),
            new Part(OfferedResourceOutput.class, ContractOutput.class, "contracts"),
            new Part(RepresentationOutput.class, ArtifactOutput.class, "artifacts"),
            new Part(ContractOutput.class, RuleOutput.class, "rules"));

    private final ConnectorClient connectorClient;

    @Override
    public void linkEntities(EntityOutput<? extends AbstractEntity>... singleEntities) throws EmptyFieldException {
        // Reading every self URI first makes an entity without one raise EmptyFieldException
        // before any link request is sent.
        for (EntityOutput<? extends AbstractEntity> entity : singleEntities) {
            entity.getSelfUri();
        }
        // All ordered pairs are tried, n times n for n entities, including an entity with itself.
        // No table entry has the same class on both sides. Given a catalog C, an offer O and a
        // representation R, only (C, O) via offers and (O, R) via representations match, giving
        // two link calls.
        for (EntityOutput<? extends AbstractEntity> parent : singleEntities) {
            for (EntityOutput<? extends AbstractEntity> child : singleEntities) {
                for (Part part : PARTS) {
                    if (part.parent().isInstance(parent) && part.child().isInstance(child)) {
                        // One call per matching pair with a single child, so a parent with two
                        // children is linked in two calls.
                        connectorClient.link(parent.getSelfUri(), part.relation(), List.of(child.getSelfUri()));
                    }
                }
            }
        }
    }
}
