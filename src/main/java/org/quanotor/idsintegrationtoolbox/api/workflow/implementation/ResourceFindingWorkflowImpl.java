/*
 * Searches a connector's offers through its IDS self-description rather than its REST API. find
 * requests that description through MessagesApi and walks each resource catalog's offered
 * resources. Each offer becomes a lightweight OfferedResourceOutput carrying only the self link,
 * title, description and keywords, and find keeps those whose selected fields match the term. The
 * four public methods differ only in which fields they hand to find.
 */
package org.quanotor.idsintegrationtoolbox.api.workflow.implementation;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import lombok.AllArgsConstructor;

import org.quanotor.idsintegrationtoolbox.api.ids.MessagesApi;
import org.quanotor.idsintegrationtoolbox.api.workflow.ResourceFindingWorkflow;
import org.quanotor.idsintegrationtoolbox.model.output.Link;
import org.quanotor.idsintegrationtoolbox.model.output.Links;
import org.quanotor.idsintegrationtoolbox.model.output.single.OfferedResourceOutput;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.ApiInteractionUnsuccessfulException;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.NoParsableResponseException;
import org.springframework.stereotype.Service;

/**
 * Implementation of the ResourceFindingWorkflow: reads the offered resources from a connector's
 * IDS self-description and filters them, ignoring case.
 */
@Service
@AllArgsConstructor
public class ResourceFindingWorkflowImpl implements ResourceFindingWorkflow {

    private final MessagesApi messagesApi;

    @Override
    public List<URI> findResourceByTitle(URI connectorUri, String title, boolean strict) throws NoParsableResponseException, ApiInteractionUnsuccessfulException {
        // Arrays.asList rather than List.of, because toOutput may set a null title, and List.of
        // rejects null elements.
        return find(connectorUri, title, strict, resource -> Arrays.asList(resource.getTitle()));
    }

    @Override
    public List<URI> findResourceByKeyword(URI connectorUri, String keyword, boolean strict) throws NoParsableResponseException, ApiInteractionUnsuccessfulException {
        // Keywords are always a list, possibly empty, since toOutput creates it.
        return find(connectorUri, keyword, strict, OfferedResourceOutput::getKeywords);
    }

    @Override
    public List<URI> findResourceByDescription(URI connectorUri, String description, boolean strict) throws NoParsableResponseException, ApiInteractionUnsuccessfulException {
        // Wrapped like the title, because a missing description is null.
        return find(connectorUri, description, strict, resource -> Arrays.asList(resource.getDescription()));
    }

    @Override
    public List<URI> findResourceByAny(URI connectorUri, String term, boolean strict) throws NoParsableResponseException, ApiInteractionUnsuccessfulException {
        return find(connectorUri, term, strict, resource -> {
            // Copies the keywords so title and description can be appended without changing the
            // resource; ArrayList accepts the nulls they may hold.
            List<String> fields = new ArrayList<>(resource.getKeywords());
            fields.add(resource.getTitle());
            fields.add(resource.getDescription());
            return fields;
        });
    }

    /**
     * Returns the URIs of the connector's offered resources of which one of the fields equals the
     * term when strict, else contains it.
     */
    private List<URI> find(URI connectorUri, String term, boolean strict, Function<OfferedResourceOutput, List<String>> fields) throws NoParsableResponseException, ApiInteractionUnsuccessfulException {
        // A null element requests the whole connector description.
        JsonNode description = (JsonNode) messagesApi.descriptionRequest(connectorUri, null);
        List<URI> found = new ArrayList<>();
        for (JsonNode catalog : description.path("ids:resourceCatalog")) {
            for (JsonNode offer : catalog.path("ids:offeredResource")) {
                OfferedResourceOutput resource = toOutput(offer);
                // Null fields are skipped. For example, with strict false and term weather, the
                // title Weather Berlin matches because its lowercase form contains weather. With
                // strict true, only a field equal to weather, ignoring case, matches. anyMatch
                // adds each resource at most once.
                if (fields.apply(resource).stream().anyMatch(field -> field != null && (strict ? field.equalsIgnoreCase(term)
                        : field.toLowerCase().contains(term.toLowerCase())))) {
                    // The self link holds the offer's JSON-LD @id, set in toOutput.
                    found.add(URI.create(resource.getLinks().getSelf().getHref()));
                }
            }
        }
        return found;
    }

    private static OfferedResourceOutput toOutput(JsonNode offer) {
        OfferedResourceOutput resource = new OfferedResourceOutput();
        Link self = new Link();
        self.setHref(offer.path("@id").asText());
        resource.setLinks(new Links());
        resource.getLinks().setSelf(self);
        // JSON Pointer takes the first language-tagged value; asText(null) yields null when the
        // path is absent, so find skips the field.
        resource.setTitle(offer.at("/ids:title/0/@value").asText(null));
        resource.setDescription(offer.at("/ids:description/0/@value").asText(null));
        resource.setKeywords(new ArrayList<>());
        // Every keyword value is kept, not just the first.
        offer.path("ids:keyword").forEach(keyword -> resource.getKeywords().add(keyword.path("@value").asText()));
        return resource;
    }
}
