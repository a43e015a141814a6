/*
 * Builds a complete offered resource at the default connector. Each public overload first resolves
 * catalog, contract and rules into URIs, creating them from inputs or taking the given URIs. It
 * then hands off to one private method that creates the offer, representation and artifact. That
 * method wires catalog to offer, offer to representation and contract, representation to artifact
 * and contract to rules. The result is read back from the connector, and entities created before a
 * failing call stay in place.
 */
package org.quanotor.idsintegrationtoolbox.api.workflow.implementation;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;

import org.quanotor.idsintegrationtoolbox.api.workflow.ResourceCreationWorkflow;
import org.quanotor.idsintegrationtoolbox.model.input.ArtifactInput;
import org.quanotor.idsintegrationtoolbox.model.input.CatalogInput;
import org.quanotor.idsintegrationtoolbox.model.input.ContractInput;
import org.quanotor.idsintegrationtoolbox.model.input.OfferedResourceInput;
import org.quanotor.idsintegrationtoolbox.model.input.RepresentationInput;
import org.quanotor.idsintegrationtoolbox.model.input.RuleInput;
import org.quanotor.idsintegrationtoolbox.model.output.single.OfferedResourceOutput;
import org.quanotor.idsintegrationtoolbox.utils.ConnectorClient;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.ApiInteractionUnsuccessfulException;
import org.springframework.stereotype.Service;

/**
 * Implementation of the ResourceCreationWorkflow: creates the entities that are given as inputs,
 * uses the ones given as URIs, and links them all at the default connector.
 */
@Service
@AllArgsConstructor
public class ResourceCreationWorkflowImpl implements ResourceCreationWorkflow {

    private final ConnectorClient connectorClient;

    @Override
    public OfferedResourceOutput createResource(OfferedResourceInput resourceInput, CatalogInput catalogInput, RepresentationInput representationInput, ArtifactInput artifactInput, ContractInput contractInput, RuleInput... ruleInputs) throws ApiInteractionUnsuccessfulException {
        // Java evaluates arguments left to right, so the catalog is created first, then the
        // contract, then each rule, all before the offer.
        return createResource(resourceInput, connectorClient.create("catalogs", catalogInput), representationInput, artifactInput,
                connectorClient.create("contracts", contractInput), createRules(ruleInputs));
    }

    @Override
    public OfferedResourceOutput createResource(OfferedResourceInput resourceInput, URI catalogUri, RepresentationInput representationInput, ArtifactInput artifactInput, ContractInput contractInput, RuleInput... ruleInputs) throws ApiInteractionUnsuccessfulException {
        // The existing catalog is used as given; contract and rules are still created from inputs.
        return createResource(resourceInput, catalogUri, representationInput, artifactInput,
                connectorClient.create("contracts", contractInput), createRules(ruleInputs));
    }

    @Override
    public OfferedResourceOutput createResource(OfferedResourceInput resourceInput, URI catalogUri, RepresentationInput representationInput, ArtifactInput artifactInput, URI contractUri) throws ApiInteractionUnsuccessfulException {
        // The empty rule list makes the private method skip the rules link, leaving the given
        // contract's rules as they are.
        return createResource(resourceInput, catalogUri, representationInput, artifactInput, contractUri, List.of());
    }

    @Override
    public OfferedResourceOutput createResource(OfferedResourceInput resourceInput, CatalogInput catalogInput, RepresentationInput representationInput, ArtifactInput artifactInput, URI contractUri) throws ApiInteractionUnsuccessfulException {
        // A new catalog is created, but the existing contract is used and no rules are linked.
        return createResource(resourceInput, connectorClient.create("catalogs", catalogInput), representationInput, artifactInput,
                contractUri, List.of());
    }

    @Override
    public OfferedResourceOutput createResource(OfferedResourceInput resourceInput, URI catalogUri, RepresentationInput representationInput, ArtifactInput artifactInput, ContractInput contractInput, URI... ruleUris) throws ApiInteractionUnsuccessfulException {
        // The given rule URIs are linked to the newly created contract.
        return createResource(resourceInput, catalogUri, representationInput, artifactInput,
                connectorClient.create("contracts", contractInput), List.of(ruleUris));
    }

    @Override
    public OfferedResourceOutput createResource(OfferedResourceInput resourceInput, CatalogInput catalogInput, RepresentationInput representationInput, ArtifactInput artifactInput, ContractInput contractInput, URI... ruleUris) throws ApiInteractionUnsuccessfulException {
        // Creates the catalog and the contract, then links the existing rules to the new contract.
        return createResource(resourceInput, connectorClient.create("catalogs", catalogInput), representationInput, artifactInput,
                connectorClient.create("contracts", contractInput), List.of(ruleUris));
    }

    /**
     * Creates the offer, its representation and artifact, and links the catalog, offer,
     * representation, artifact, contract and rules; rules are linked only when there are any.
     */
    private OfferedResourceOutput createResource(OfferedResourceInput resourceInput, URI catalog, RepresentationInput representationInput, ArtifactInput artifactInput, URI contract, List<URI> rules) throws ApiInteractionUnsuccessfulException {
        // All three entities exist before the first link call, so every link refers to a created
        // URI.
        URI offer = connectorClient.create("offers", resourceInput);
        URI representation = connectorClient.create("representations", representationInput);
        URI artifact = connectorClient.create("artifacts", artifactInput);
        // Links follow the tree from the catalog down; the contract is attached to the offer, not
        // to the representation.
        connectorClient.link(catalog, "offers", List.of(offer));
        connectorClient.link(offer, "representations", List.of(representation));
        connectorClient.link(offer, "contracts", List.of(contract));
        connectorClient.link(representation, "artifacts", List.of(artifact));
        if (!rules.isEmpty()) {
            connectorClient.link(contract, "rules", rules);
        }
        // Fetched back from the connector, so the result reflects what the connector stores rather
        // than the inputs.
        return connectorClient.get(offer, OfferedResourceOutput.class);
    }

    /**
     * One create call per input, in the given order; no inputs give an empty list, so no rules
     * link is made.
     */
    private List<URI> createRules(RuleInput... ruleInputs) throws ApiInteractionUnsuccessfulException {
        List<URI> rules = new ArrayList<>();
        for (RuleInput ruleInput : ruleInputs) {
            rules.add(connectorClient.create("rules", ruleInput));
        }
        return rules;
    }
}
