package org.quanotor.idsintegrationtoolbox.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.quanotor.idsintegrationtoolbox.utils.exceptions.ApiInteractionUnsuccessfulException;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.support.BasicAuthenticationInterceptor;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * The one place that talks HTTP to the default connector at {@code connector.url}. Every request
 * sends basic auth; HTTP errors are thrown as Spring's RestClientException.
 */
@Component
public class ConnectorClient {

    private final String connectorUrl;
    /**
     * Unknown properties are ignored, so output classes need declare only the fields they read.
     */
    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    /**
     * The String converter comes first, so a String body is sent as plain text rather than as a
     * quoted JSON string. Every other body goes through the same lenient mapper.
     */
    private final RestTemplate restTemplate = new RestTemplate(List.of(
            new StringHttpMessageConverter(StandardCharsets.UTF_8), new MappingJackson2HttpMessageConverter(mapper)));

    /**
     * Defaults apply when the properties are unset, so a missing configuration still starts
     * against localhost:8080.
     */
    public ConnectorClient(@Value("${connector.url:http://localhost:8080}") String connectorUrl,
                           @Value("${connector.username:admin}") String username,
                           @Value("${connector.password:password}") String password) {
        this.connectorUrl = connectorUrl;
        // The interceptor adds the basic auth header to every request this template sends.
        restTemplate.getInterceptors().add(new BasicAuthenticationInterceptor(username, password));
    }

    /**
     * Returns the URI of a path at the default connector, such as {@code /api/offers}.
     */
    public URI url(String path) {
        // This is plain concatenation, so connectorUrl should not end with "/" when path starts
        // with one. url("") gives the base URL itself.
        return URI.create(connectorUrl + path);
    }

    /**
     * POSTs the body (a String as text, anything else as JSON) and returns the answer as type.
     *
     * @param params Query parameter names and values in turn; null values are left out and
     *               collections give one parameter per element.
     * @throws ApiInteractionUnsuccessfulException If the connector answers without a body.
     */
    public <O> O post(URI uri, Object body, Class<O> type, Object... params) throws ApiInteractionUnsuccessfulException {
        return required(exchange(HttpMethod.POST, uri, body, type, params), uri);
    }

    /**
     * POSTs the body like {@link #post} and ignores any answer.
     */
    public void send(URI uri, Object body, Object... params) {
        exchange(HttpMethod.POST, uri, body, String.class, params);
    }

    public <O> O get(URI uri, Class<O> type, Object... params) throws ApiInteractionUnsuccessfulException {
        return required(exchange(HttpMethod.GET, uri, null, type, params), uri);
    }

    public void delete(URI uri) {
        exchange(HttpMethod.DELETE, uri, null, String.class);
    }

    /**
     * Creates an entity at {@code /api/{type}} from the input and returns its URI.
     */
    public URI create(String type, Object input) throws ApiInteractionUnsuccessfulException {
        return self(post(url("/api/" + type), input, JsonNode.class));
    }

    /**
     * Links the children to the parent entity under the relation, such as {@code representations}.
     */
    public void link(URI parent, String relation, List<URI> children) {
        // Children go as a JSON array; the answer is ignored and not checked for a body.
        send(URI.create(parent + "/" + relation), children);
    }

    /**
     * Returns the self URIs of the entities that {@code {entity}/{relation}} lists.
     */
    public List<URI> list(URI entity, String relation) throws ApiInteractionUnsuccessfulException {
        List<URI> uris = new ArrayList<>();
        // path() yields a missing node when _embedded is absent, and iterating it gives nothing,
        // so an empty relation returns an empty list. Every array under _embedded is collected.
        for (JsonNode entities : get(URI.create(entity + "/" + relation), JsonNode.class).path("_embedded")) {
            for (JsonNode view : entities) {
                uris.add(self(view));
            }
        }
        return uris;
    }

    /**
     * Reads JSON with the mapper that every answer of the connector is read with.
     */
    public <O> O read(String json, Class<O> type) throws JsonProcessingException {
        return mapper.readValue(json, type);
    }

    private <O> O exchange(HttpMethod method, URI uri, Object body, Class<O> type, Object... params) {
        UriComponentsBuilder builder = UriComponentsBuilder.fromUri(uri);
        List<Object> values = new ArrayList<>();
        // params are name and value pairs, so an odd count throws ArrayIndexOutOfBoundsException.
        // E.g. ("id", List.of(a, b)) gives ?id={v0}&id={v1}.
        for (int i = 0; i < params.length; i += 2) {
            Collection<?> elements = params[i + 1] instanceof Collection<?> c ? c
                    : params[i + 1] == null ? List.of() : List.of(params[i + 1]);
            for (Object element : elements) {
                // Placeholders let each value be encoded on expansion. Numbering by values.size()
                // keeps them unique across all parameters.
                builder.queryParam((String) params[i], "{v" + values.size() + "}");
                values.add(element);
            }
        }
        // encode() before expansion encodes the expanded values strictly, so reserved characters
        // such as & or + in a value cannot split or alter the query.
        URI target = builder.encode().buildAndExpand(values.toArray()).toUri();
        // getBody() is null for an empty answer; post and get reject that, while send and delete
        // do not.
        return restTemplate.exchange(target, method, new HttpEntity<>(body), type).getBody();
    }

    private static URI self(JsonNode view) throws ApiInteractionUnsuccessfulException {
        JsonNode href = view.path("_links").path("self").path("href");
        // isTextual is false for a missing node too, so an absent or non-text href is rejected
        // here.
        if (!href.isTextual()) {
            throw new ApiInteractionUnsuccessfulException("The connector answered with an entity without a self link.");
        }
        return URI.create(href.asText());
    }

    private static <O> O required(O body, URI uri) throws ApiInteractionUnsuccessfulException {
        // A null body means the connector sent no content, which callers of post and get cannot
        // use.
        if (body == null) {
            throw new ApiInteractionUnsuccessfulException("The connector answered " + uri + " without a body.");
        }
        return body;
    }
}
