package org.quanotor.idsintegrationtoolbox.api.workflow;

import java.io.IOException;
import java.net.URI;
import java.util.List;

import org.quanotor.idsintegrationtoolbox.model.output.single.AgreementOutput;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.ApiInteractionUnsuccessfulException;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.InvalidInputException;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.NoParsableResponseException;

/**
 * This interface provides functions to negotiate contracts with another IDS connector for resources, artifacts
 * and rules identified by their uris.
 */
public interface ContractNegotiationWorkflow {

    /**
     * Negotiates a new Contract with another Connector and returns the contract agreement.
     * <p>
     * To negotiate a contract with another connector, we need to know which other connector we want to negotiate a contract with.
     * For this, we would need the uri of the other connector, which could for example be simply the url of its default-webpage.
     * Another option would be to have received a description of the other connector via a previous self-description-request.
     * This function does not provide the possibility to specify an Agreement, as, currently, an agreement cannot be counter-offered.
     * <p>
     * This is one of the most important functions of this package.
     *
     * @param  connectorUri Uri of the connector with which the contract should be negotiated.
     * @param  resourceUris Uris of the resources to which this contract would mainly concern.
     * @param  artifactUris Uris of the artifacts to which this contract would mainly concern.
     * @param  ruleUris Uris of the rules to which this contract would mainly concern.
     * @param  autoAccept Boolean value indicating whether an automatic response message to the requester connector is desired.
     *                    If true, the resulting information of the negotiation is directly downloaded to this application, otherwise,
     *                    only a contract offer is sent to this application through the default Api (non-auto-accept).
     * @return          The uri of the contract agreement, mapped to an AgreementOutput object. This object contains a field 'contractAgreement', which
     *                  is again an object with the field 'result', which represents the literal body of the contract agreement.
     * @throws RestClientException           If the ResponseEntity sent by the connector indicates an error.
     * @throws ApiInteractionUnsuccessfulException If the response body or status code
     *                                            cannot be retrieved from the API response.
     * @throws IOException                   If the description string cannot be parsed to a JsonNode.
     * @throws NoParsableResponseException If no parsable response is returned or errors occur during the parsing of the response.
     */
    AgreementOutput negotiateContract(URI connectorUri, List<URI> resourceUris, List<URI> artifactUris, List<URI> ruleUris, boolean autoAccept) throws IOException, ApiInteractionUnsuccessfulException, NoParsableResponseException, InvalidInputException;

    /**
     * Negotiates a new Contract with another Connector and returns the contract agreement.
     * <p>
     * To negotiate a contract with another connector, we need to know which other connector we want to negotiate a contract with.
     * For this, we would need the uri of the other connector, which could for example be simply the url of its default-webpage.
     * Another option would be to have received a description of the other connector via a previous self-description-request.
     * This function does not provide the possibility to specify an Agreement, as, currently, an agreement cannot be counter-offered.
     * <p>
     * This is one of the most important functions of this package.
     *
     * @param  connectorUri Uri of the connector with which the contract should be negotiated.
     * @param  resourceUris Uris of the resources to which this contract would mainly concern.
     * @param  artifactUris Uris of the artifacts to which this contract would mainly concern.
     * @param  autoAccept Boolean value indicating whether an automatic response message to the requester connector is desired.
     *                    If true, the resulting information of the negotiation is directly downloaded to this application, otherwise,
     *                    only a contract offer is sent to this application through the default Api (non-auto-accept).
     * @return          The uri of the contract agreement, mapped to an AgreementOutput object. This object contains a field 'contractAgreement', which
     *                  is again an object with the field 'result', which represents the literal body of the contract agreement.
     * @throws RestClientException           If the ResponseEntity sent by the connector indicates an error.
     * @throws ApiInteractionUnsuccessfulException If the response body or status code
     *                                            cannot be retrieved from the API response.
     * @throws IOException                   If the description string cannot be parsed to a JsonNode.
     * @throws NoParsableResponseException If no parsable response is returned or errors occur during the parsing of the response.
     */
    AgreementOutput negotiateContract(URI connectorUri, List<URI> resourceUris, List<URI> artifactUris, boolean autoAccept) throws IOException, ApiInteractionUnsuccessfulException, NoParsableResponseException, InvalidInputException;

    /**
     * Negotiates a new Contract with another Connector and returns the contract agreement.
     * <p>
     * To negotiate a contract with another connector, we need to know which other connector we want to negotiate a contract with.
     * For this, we would need the uri of the other connector, which could for example be simply the url of its default-webpage.
     * Another option would be to have received a description of the other connector via a previous self-description-request.
     * This function does not provide the possibility to specify an Agreement, as, currently, an agreement cannot be counter-offered.
     * <p>
     * This is one of the most important functions of this package.
     *
     * @param  connectorUri Uri of the connector with which the contract should be negotiated.
     * @param  resourceUri Uri of a resource to which this contract would mainly concern.
     * @param  artifactUri Uri of an artifact to which this contract would mainly concern.
     * @param  ruleUri Uri of a Rule to which this contract would mainly concern.
     * @param  autoAccept Boolean value indicating whether an automatic response message to the requester connector is desired.
     *                    If true, the resulting information of the negotiation is directly downloaded to this application, otherwise,
     *                    only a contract offer is sent to this application through the default Api (non-auto-accept).
     * @return          The uri of the contract agreement, mapped to an AgreementOutput object. This object contains a field 'contractAgreement', which
     *                  is again an object with the field 'result', which represents the literal body of the contract agreement.
     * @throws RestClientException           If the ResponseEntity sent by the connector indicates an error.
     * @throws ApiInteractionUnsuccessfulException If the response body or status code
     *                                            cannot be retrieved from the API response.
     * @throws IOException                   If the description string cannot be parsed to a JsonNode.
     * @throws NoParsableResponseException If no parsable response is returned or errors occur during the parsing of the response.
     */
    AgreementOutput negotiateContract(URI connectorUri, URI resourceUri, URI artifactUri, URI ruleUri, boolean autoAccept) throws IOException, ApiInteractionUnsuccessfulException, NoParsableResponseException, InvalidInputException;

    /**
     * Negotiates a new Contract with another Connector and returns the contract agreement.
     * <p>
     * To negotiate a contract with another connector, we need to know which other connector we want to negotiate a contract with.
     * For this, we would need the uri of the other connector, which could for example be simply the url of its default-webpage.
     * Another option would be to have received a description of the other connector via a previous self-description-request.
     * This function does not provide the possibility to specify an Agreement, as, currently, an agreement cannot be counter-offered.
     * <p>
     * This is one of the most important functions of this package.
     *
     * @param  connectorUri Uri of the connector with which the contract should be negotiated.
     * @param  resourceUri Uri of a resource to which this contract would mainly concern.
     * @param  artifactUri Uri of an artifact to which this contract would mainly concern.
     * @param  autoAccept Boolean value indicating whether an automatic response message to the requester connector is desired.
     *                    If true, the resulting information of the negotiation is directly downloaded to this application, otherwise,
     *                    only a contract offer is sent to this application through the default Api (non-auto-accept).
     * @return          The uri of the contract agreement, mapped to an AgreementOutput object. This object contains a field 'contractAgreement', which
     *                  is again an object with the field 'result', which represents the literal body of the contract agreement.
     * @throws RestClientException           If the ResponseEntity sent by the connector indicates an error.
     * @throws ApiInteractionUnsuccessfulException If the response body or status code
     *                                            cannot be retrieved from the API response.
     * @throws IOException                   If the description string cannot be parsed to a JsonNode.
     * @throws NoParsableResponseException If no parsable response is returned or errors occur during the parsing of the response.
     */
    AgreementOutput negotiateContract(URI connectorUri, URI resourceUri, URI artifactUri, boolean autoAccept) throws IOException, ApiInteractionUnsuccessfulException, NoParsableResponseException, InvalidInputException;
}
