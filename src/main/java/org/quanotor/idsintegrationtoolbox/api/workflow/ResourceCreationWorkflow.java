package org.quanotor.idsintegrationtoolbox.api.workflow;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.net.URI;

import org.quanotor.idsintegrationtoolbox.model.input.ArtifactInput;
import org.quanotor.idsintegrationtoolbox.model.input.CatalogInput;
import org.quanotor.idsintegrationtoolbox.model.input.ContractInput;
import org.quanotor.idsintegrationtoolbox.model.input.OfferedResourceInput;
import org.quanotor.idsintegrationtoolbox.model.input.RepresentationInput;
import org.quanotor.idsintegrationtoolbox.model.input.RuleInput;
import org.quanotor.idsintegrationtoolbox.model.output.single.OfferedResourceOutput;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.ApiInteractionUnsuccessfulException;

/**
 * This interface includes functions to create entities all in one go, using existing entities or creating new ones.
 */
public interface ResourceCreationWorkflow {

    /**
     * Creates a resource, it's catalog, a contract and rules inside all of these at the default connector.
     * <p>
     * This is the method that should be used to create a resource from scratch, it makes sure that all of the
     * nested entities are connected to. It should therefore not be combined with manual linking,
     * as that would cause wrong saves.
     *
     * @param resourceInput        An OfferedResourceInput with the fields holding user information about the resource that it should represent that should be created.
     * @param catalogInput         An CatalogInput with the fields holding user information about the catalog that the offered resource should be linked to.
     * @param representationInput  A RepresentationInput with the fields containing user information about the representation that should represent the offered resource.
     * @param artifactInput        An ArtifactInput with the fields containing user information about the artifact that should represent the offered resource.
     * @param contractInput        An ContractInput with the fields containing user information about the contract.
     * @param ruleInputs           An array of input objects with properties for the rules that should be linked to the contract.
     * @return                     The metadata of the created resource as an OfferedResourceOutput.
     * @throws ApiInteractionUnsuccessfulException In case of an unsuccessful HTTP response via the Api.
     * @throws JsonProcessingException             If there is a problem with the jackson serialization.
     */
    OfferedResourceOutput createResource(OfferedResourceInput resourceInput, CatalogInput catalogInput, RepresentationInput representationInput, ArtifactInput artifactInput, ContractInput contractInput, RuleInput... ruleInputs) throws ApiInteractionUnsuccessfulException, JsonProcessingException;

    /**
     * Creates a resource, a contract and rules inside all of these at the default connector.
     * <p>
     * This is the method that should be used to create a resource from scratch, it makes sure that all of the
     * nested entities are connected to. It should therefore not be combined with manual linking,
     * as that would cause wrong saves.
     *
     * @param resourceInput        An OfferedResourceInput with the fields holding user information about the resource that it should represent that should be created.
     * @param catalogUri           The uri of the catalog that the offered resource should be linked to.
     * @param representationInput  A RepresentationInput with the fields containing user information about the representation that should represent the offered resource.
     * @param artifactInput        An ArtifactInput with the fields containing user information about the artifact that should represent the offered resource.
     * @param contractInput        An ContractInput with the fields containing user information about the contract.
     * @param ruleInputs           An array of input objects with properties for the rules that the contract should consist of.
     * @return                     The metadata of the created resource as an OfferedResourceOutput.
     * @throws ApiInteractionUnsuccessfulException In case of an unsuccessful HTTP response via the Api.
     * @throws JsonProcessingException             If there is a problem with the jackson serialization.
     */
    OfferedResourceOutput createResource(OfferedResourceInput resourceInput, URI catalogUri, RepresentationInput representationInput, ArtifactInput artifactInput, ContractInput contractInput, RuleInput... ruleInputs) throws ApiInteractionUnsuccessfulException, JsonProcessingException;

    /**
     * Creates a resource, a representation and an artifact at the default connector and links them to an
     * existing catalog and contract.
     * <p>
     * This is the method that should be used to create a resource from scratch, it makes sure that all of the
     * nested entities are connected to. It should therefore not be combined with manual linking,
     * as that would cause wrong saves.
     *
     * @param resourceInput        An OfferedResourceInput with the fields holding user information about the resource that it should represent that should be created.
     * @param catalogUri           The uri of the catalog that the offered resource should be linked to.
     * @param representationInput  A RepresentationInput with the fields containing user information about the representation that should represent the offered resource.
     * @param artifactInput        An ArtifactInput with the fields containing user information about the artifact that should represent the offered resource.
     * @param contractUri          The Uri of contract that the resource should be connected to.
     * @return                     The metadata of the created resource as an OfferedResourceOutput.
     * @throws ApiInteractionUnsuccessfulException  In case of an unsuccessful HTTP response via the Api.
     * @throws JsonProcessingException              If there is a problem with the jackson serialization.
     */
    OfferedResourceOutput createResource(OfferedResourceInput resourceInput, URI catalogUri, RepresentationInput representationInput, ArtifactInput artifactInput, URI contractUri) throws ApiInteractionUnsuccessfulException, JsonProcessingException;

    /**
     * Creates a resource, its catalog, a representation and an artifact at the default connector and links them
     * to an existing contract.
     * <p>
     * This is the method that should be used to create a resource from scratch, it makes sure that all of the
     * nested entities are connected to. It should therefore not be combined with manual linking,
     * as that would cause wrong saves. It is however possible that some entities already exist, and can
     * be specified as methods parameters, in this case even uris are possible inputs.
     *
     * @param resourceInput        An OfferedResourceInput with the fields holding user information about the resource that it should represent that should be created.
     * @param catalogInput         An CatalogInput with the fields holding user information about the catalog that the offered resource should be linked to.
     * @param representationInput  A RepresentationInput with the fields containing user information about the representation that should represent the offered resource.
     * @param artifactInput        An ArtifactInput with the fields containing user information about the artifact that should represent the offered resource.
     * @param contractUri          The uri of the contract that the resource should be connected to.
     * @return                     The metadata of the created resource as an OfferedResourceOutput.
     * @throws ApiInteractionUnsuccessfulException  In case of an unsuccessful HTTP response via the Api.
     * @throws JsonProcessingException              If there is a problem with the jackson serialization.
     */
    OfferedResourceOutput createResource(OfferedResourceInput resourceInput, CatalogInput catalogInput, RepresentationInput representationInput, ArtifactInput artifactInput, URI contractUri) throws ApiInteractionUnsuccessfulException, JsonProcessingException;

    /**
     * Creates a resource, a representation, an artifact and a contract at the default connector and links them
     * to an existing catalog and existing rules.
     * <p>
     * This is the method that should be used to create a resource from scratch, it makes sure that all of the
     * nested entities are connected to. It should therefore not be combined with manual linking,
     * as that would cause wrong saves. It is however possible that some entities (like rules or parts of
     * the resource) already exist and can be specified as method parameters, in this case even uris are possible inputs.
     *
     * @param resourceInput        An OfferedResourceInput with the fields holding user information about the resource that it should represent that should be created.
     * @param catalogUri           The uri of the specific catalog to link the resource to.
     * @param representationInput  A RepresentationInput with the fields containing user information about the representation that should represent the offered resource.
     * @param artifactInput        An ArtifactInput with the fields containing user information about the artifact that should represent the offered resource.
     * @param contractInput        An ContractInput with the fields containing user information about the contract.
     * @param ruleUris             The uris of the rules that the contract should be marked as containing.
     * @return                     The metadata of the created resource as an OfferedResourceOutput.
     * @throws ApiInteractionUnsuccessfulException  In case of an unsuccessful HTTP response via the Api.
     * @throws JsonProcessingException              If there is a problem with the jackson serialization.
     */
    OfferedResourceOutput createResource(OfferedResourceInput resourceInput, URI catalogUri, RepresentationInput representationInput, ArtifactInput artifactInput, ContractInput contractInput, URI... ruleUris) throws ApiInteractionUnsuccessfulException, JsonProcessingException;

    /**
     * Creates a resource, it's catalog, a representation, an artifact and a contract at the default connector and
     * links the contract to existing rules.
     * <p>
     * This is the method that should be used to create a resource from scratch, it makes sure that all of the
     * nested entities are connected to. It should therefore not be combined with manual linking,
     * as that would cause wrong saves. It is however possible that some entities (like rules or parts of
     * the resource) already exist and can be specified as method parameters, in this case even uris are possible inputs.
     *
     * @param resourceInput An OfferedResourceInput with the fields holding user information about the resource that it should represent that should be created.
     * @param catalogInput A CatalogInput with the fields holding user information about the catalog that the offered resource should be linked to.
     * @param representationInput A RepresentationInput with the fields containing user information about the representation that should represent the offered resource.
     * @param artifactInput A ArtifactInput with the fields containing user information about the artifact that should represent the offered resource.
     * @param contractInput A ContractInput with the fields containing user information about the contract.
     * @param ruleUris The uris of the rules that the contract should be marked as containing.
     * @return                     The metadata of the created resource as an OfferedResourceOutput.
     * @throws ApiInteractionUnsuccessfulException  In case of an unsuccessful HTTP response via the Api.
     * @throws JsonProcessingException              If there is a problem with the jackson serialization.
     */
    OfferedResourceOutput createResource(OfferedResourceInput resourceInput, CatalogInput catalogInput, RepresentationInput representationInput, ArtifactInput artifactInput, ContractInput contractInput, URI... ruleUris) throws ApiInteractionUnsuccessfulException, JsonProcessingException;

}
