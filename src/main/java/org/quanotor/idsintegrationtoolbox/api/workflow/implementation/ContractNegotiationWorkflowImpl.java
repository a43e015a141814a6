/*
 * Negotiates a contract for artifacts of offered resources. For each resource it fetches the
 * element description through MessagesApi, walks the JSON-LD contract offers and reads every
 * permission, prohibition and obligation into an IDS Rule. It then hands the collected rules and
 * their ids to MessagesApi.contractNegotiation. All overloads end in the list-based method, and an
 * empty rule-URI list means every rule found is taken.
 */
package org.quanotor.idsintegrationtoolbox.api.workflow.implementation;

import com.fasterxml.jackson.databind.JsonNode;

import de.fraunhofer.iais.eis.Rule;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;

import org.quanotor.idsintegrationtoolbox.api.ids.MessagesApi;
import org.quanotor.idsintegrationtoolbox.api.workflow.ContractNegotiationWorkflow;
import org.quanotor.idsintegrationtoolbox.model.output.single.AgreementOutput;
import org.quanotor.idsintegrationtoolbox.utils.ConnectorClient;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.ApiInteractionUnsuccessfulException;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.InvalidInputException;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.NoParsableResponseException;
import org.springframework.stereotype.Service;

/**
 * Implementation of the ContractNegotiationWorkflow: requests the rules of the resources' contract
 * offers and sends them in one contract request.
 */
@Service
@AllArgsConstructor
public class ContractNegotiationWorkflowImpl implements ContractNegotiationWorkflow {

    /**
     * JSON-LD keys under each contract offer, read in this order, so the kept rules list
     * permissions before prohibitions and obligations.
     */
    private static final List<String> RULE_KINDS = List.of("ids:permission", "ids:prohibition", "ids:obligation");

    private final MessagesApi messagesApi;
    private final ConnectorClient connectorClient;

    /**
     * Requests the rules of the resources' contract offers, keeps only those among ruleUris when
     * there are any, and sends them in a contract request for the artifacts.
     */
    @Override
    public AgreementOutput negotiateContract(URI connectorUri, List<URI> resourceUris, List<URI> artifactUris, List<URI> ruleUris, boolean autoAccept) throws IOException, ApiInteractionUnsuccessfulException, NoParsableResponseException, InvalidInputException {
        List<Rule> rules = new ArrayList<>();
        for (URI resourceUri : resourceUris) {
            // The cast relies on the element form of descriptionRequest returning a Jackson tree,
            // as MessagesApiImpl does.
            JsonNode resource = (JsonNode) messagesApi.descriptionRequest(connectorUri, resourceUri);
            // An absent key yields a missing node, and iterating it runs the loop zero times, so
            // resources without offers add no rules.
            for (JsonNode contractOffer : resource.path("ids:contractOffer")) {
                for (String kind : RULE_KINDS) {
                    for (JsonNode node : contractOffer.path(kind)) {
                        // Each rule node is serialized back to JSON text and read through the
                        // client into the IDS Rule type.
                        Rule rule = connectorClient.read(node.toString(), Rule.class);
                        // With ruleUris empty every rule is kept. With ruleUris holding r1 and an
                        // offer containing r1 and r2, only r1 is kept. A rule found in two offers
                        // is added twice.
                        if (ruleUris.isEmpty() || ruleUris.contains(rule.getId())) {
                            rules.add(rule);
                        }
                    }
                }
            }
        }
        // The rule ids are derived from the kept rules, so ids and bodies always match. If nothing
        // was kept, contractNegotiation throws InvalidInputException.
        return messagesApi.contractNegotiation(connectorUri, artifactUris, rules.stream().map(Rule::getId).toList(), autoAccept, rules);
    }

    @Override
    public AgreementOutput negotiateContract(URI connectorUri, List<URI> resourceUris, List<URI> artifactUris, boolean autoAccept) throws IOException, ApiInteractionUnsuccessfulException, NoParsableResponseException, InvalidInputException {
        // Empty rule list: every rule of the resources' contract offers is used.
        return negotiateContract(connectorUri, resourceUris, artifactUris, List.of(), autoAccept);
    }

    @Override
    public AgreementOutput negotiateContract(URI connectorUri, URI resourceUri, URI artifactUri, URI ruleUri, boolean autoAccept) throws IOException, ApiInteractionUnsuccessfulException, NoParsableResponseException, InvalidInputException {
        // Wraps each single URI in a one-element list, so only the named rule is kept.
        return negotiateContract(connectorUri, List.of(resourceUri), List.of(artifactUri), List.of(ruleUri), autoAccept);
    }

    @Override
    public AgreementOutput negotiateContract(URI connectorUri, URI resourceUri, URI artifactUri, boolean autoAccept) throws IOException, ApiInteractionUnsuccessfulException, NoParsableResponseException, InvalidInputException {
        // Single resource and artifact with all of the resource's rules.
        return negotiateContract(connectorUri, List.of(resourceUri), List.of(artifactUri), List.of(), autoAccept);
    }
}
