/*
 * Stand-in for a Dataspace Connector, which cannot be run here. One small in-memory server plays
 * the default connector and every recipient of its IDS messages (other connectors, brokers,
 * clearing houses, app stores). It stores entities, links them both ways and computes every
 * answer from what it was sent; it ignores basic auth.
 */
package dataspaceconnector;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

public final class ConnectorStandIn {

    private final ObjectMapper mapper = new ObjectMapper();
    /** Entity views by their path, such as /api/offers/{id}. */
    private final Map<String, ObjectNode> entities = new LinkedHashMap<>();
    /** Linked entity paths by the path of an entity and a relation, such as /api/offers/{id}/brokers. */
    private final Map<String, Set<String>> links = new HashMap<>();
    private final ArrayNode log = mapper.createArrayNode();
    private final HttpServer server;
    private final String url;

    private ConnectorStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        url = "http://localhost:" + server.getAddress().getPort();
    }

    /** Starts a stand-in on the port, or on a free one for 0. */
    public static ConnectorStandIn start(int port) throws IOException {
        ConnectorStandIn standIn = new ConnectorStandIn(port);
        standIn.server.start();
        return standIn;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Connector stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getUrl());
    }

    public String getUrl() {
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        int status = method.equals("POST") && path.split("/").length == 3 ? 201 : 200;
        Object answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, List<String>> query = query(exchange.getRequestURI().getRawQuery());
            answer = path.startsWith("/api/ids/") ? ids(path.substring(9), query, body) : rest(method, path, body);
        } catch (NoSuchElementException e) {
            status = 404;
            answer = "Not found: " + path;
        } catch (IOException | RuntimeException e) {
            status = 500;
            answer = String.valueOf(e);
        }
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof JsonNode ? "application/json" : "text/plain;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Object rest(String method, String path, String body) throws IOException {
        String[] parts = path.split("/");
        if (parts.length == 3) {
            return method.equals("POST") ? entities.get(create(parts[2], (ObjectNode) mapper.readTree(body)))
                    : embedded(parts[2], entities.keySet().stream().filter(p -> p.startsWith(path + "/")).toList());
        }
        String self = String.join("/", List.of(parts).subList(0, 4));
        if (parts.length == 4) {
            if (method.equals("DELETE") && entities.remove(self) == null) {
                throw new NoSuchElementException();
            }
            return method.equals("DELETE") ? null : entity(self);
        }
        if (parts[4].equals("data")) {
            return entity(self).path("value").asText();
        }
        if (method.equals("POST")) {
            mapper.readTree(body).forEach(child -> link(self, parts[4], URI.create(child.asText()).getPath()));
            return null;
        }
        return embedded(parts[4], related(self, parts[4]));
    }

    private Object ids(String message, Map<String, List<String>> query, String body) throws IOException {
        String recipient = first(query, "recipient");
        String element = Optional.ofNullable(first(query, "elementId")).or(() -> Optional.ofNullable(first(query, "resourceId")))
                .orElse(first(query, "appId"));
        String elementPath = element == null ? null : URI.create(element).getPath();
        Object answer = switch (message) {
            case "description" -> element == null ? selfDescription() : elementPath.startsWith("/api/offers/")
                    ? offer(elementPath) : entity(elementPath).deepCopy().put("@id", element);
            // Builds the agreement straight from the rules in the body, without asking any
            // provider, and puts them all under ids:permission whatever their type; the real
            // connector sends a contract request to the provider named as recipient and stores the
            // agreement that comes back.
            case "contract" -> {
                ObjectNode agreement = mapper.createObjectNode().put("@type", "ids:ContractAgreement")
                        .put("ids:provider", recipient).put("ids:consumer", url);
                agreement.set("ids:permission", mapper.readTree(body));
                yield entities.get(create("agreements", mapper.createObjectNode().put("value", agreement.toString())));
            }
            case "query" -> {
                ArrayNode entries = mapper.createArrayNode();
                log.forEach(entry -> {
                    if (entry.toString().contains(body)) {
                        entries.add(entry);
                    }
                });
                yield entries;
            }
            case "search" -> {
                ArrayNode found = mapper.createArrayNode();
                broker(recipient).map(broker -> related(broker, "offers")).orElse(List.of()).stream()
                        .filter(offer -> matches(entities.get(offer), body.toLowerCase()))
                        .skip(Long.parseLong(first(query, "offset"))).limit(Long.parseLong(first(query, "limit")))
                        .forEach(offer -> found.add(offer(offer)));
                yield found;
            }
            case "subscribe" -> url + create("subscriptions", (ObjectNode) mapper.readTree(body));
            case "unsubscribe" -> {
                entity(elementPath);
                entities.remove(elementPath);
                yield element;
            }
            case "app" -> entities.get(create("apps", entity(elementPath).deepCopy().put("remoteId", element)));
            case "connector/update" -> {
                registeredBroker(recipient);
                yield null;
            }
            case "connector/unavailable" -> {
                broker(recipient).ifPresent(entities::remove);
                yield null;
            }
            case "resource/update" -> {
                link(registeredBroker(recipient), "offers", elementPath);
                yield null;
            }
            case "resource/unavailable" -> {
                broker(recipient).ifPresent(broker -> {
                    links.getOrDefault(broker + "/offers", new LinkedHashSet<>()).remove(elementPath);
                    links.getOrDefault(elementPath + "/brokers", new LinkedHashSet<>()).remove(broker);
                });
                yield null;
            }
            case "notify" -> null;
            default -> throw new NoSuchElementException();
        };
        log.addObject().put("issued", Instant.now().toString()).put("issuer_connector", url).put("recipient_connector", recipient)
                .put("payload_type", message).put("payload", body.isEmpty() ? element : body);
        return answer;
    }

    private String create(String type, ObjectNode view) {
        String path = "/api/" + type + "/" + UUID.randomUUID();
        view.remove("_links");
        view.putObject("_links").putObject("self").put("href", url + path);
        entities.put(path, view);
        return path;
    }

    private ObjectNode entity(String path) {
        return Optional.ofNullable(entities.get(path)).orElseThrow();
    }

    /** Links both ways, so that the child lists the parent under the parent's type. */
    private void link(String parent, String relation, String child) {
        links.computeIfAbsent(parent + "/" + relation, key -> new LinkedHashSet<>()).add(child);
        links.computeIfAbsent(child + "/" + parent.split("/")[2], key -> new LinkedHashSet<>()).add(parent);
    }

    private List<String> related(String path, String relation) {
        return links.getOrDefault(path + "/" + relation, Set.of()).stream().filter(entities::containsKey).toList();
    }

    private ObjectNode embedded(String key, List<String> paths) {
        ObjectNode answer = mapper.createObjectNode();
        paths.forEach(path -> answer.withObjectProperty("_embedded").withArrayProperty(key).add(entities.get(path)));
        return answer;
    }

    private Optional<String> broker(String location) {
        return entities.keySet().stream().filter(path -> path.startsWith("/api/brokers/"))
                .filter(path -> entities.get(path).path("location").asText().equals(location)).findFirst();
    }

    /** The broker at the location, registered first when it is not yet. */
    private String registeredBroker(String location) {
        return broker(location).orElseGet(() -> create("brokers", mapper.createObjectNode().put("location", location)));
    }

    private ObjectNode selfDescription() {
        ObjectNode description = mapper.createObjectNode().put("@type", "ids:BaseConnector").put("@id", url);
        entities.keySet().stream().filter(path -> path.startsWith("/api/catalogs/")).forEach(catalog -> {
            ArrayNode offers = description.withArrayProperty("ids:resourceCatalog").addObject().put("@id", url + catalog)
                    .putArray("ids:offeredResource");
            related(catalog, "offers").forEach(offer -> offers.add(offer(offer)));
        });
        return description;
    }

    /** The offer's JSON-LD with the rules of its contracts as contract offers. */
    private ObjectNode offer(String path) {
        ObjectNode view = entity(path);
        ObjectNode offer = mapper.createObjectNode().put("@id", url + path).put("@type", "ids:Resource");
        offer.putArray("ids:title").addObject().put("@value", view.path("title").asText());
        offer.putArray("ids:description").addObject().put("@value", view.path("description").asText());
        ArrayNode keywords = offer.putArray("ids:keyword");
        view.path("keywords").forEach(keyword -> keywords.addObject().put("@value", keyword.asText()));
        ArrayNode contractOffers = offer.putArray("ids:contractOffer");
        for (String contract : related(path, "contracts")) {
            ObjectNode contractOffer = contractOffers.addObject().put("@id", url + contract);
            for (String rule : related(contract, "rules")) {
                ObjectNode value;
                try {
                    value = (ObjectNode) mapper.readTree(entities.get(rule).path("value").asText());
                } catch (IOException e) {
                    throw new IllegalStateException("The rule " + rule + " holds no JSON-LD.", e);
                }
                String type = value.put("@id", url + rule).path("@type").asText();
                contractOffer.withArrayProperty(type.contains("Prohibition") ? "ids:prohibition"
                        : type.contains("Duty") ? "ids:obligation" : "ids:permission").add(value);
            }
        }
        return offer;
    }

    private static boolean matches(ObjectNode offer, String text) {
        List<String> fields = new ArrayList<>(List.of(offer.path("title").asText(), offer.path("description").asText()));
        offer.path("keywords").forEach(keyword -> fields.add(keyword.asText()));
        return fields.stream().anyMatch(field -> field.toLowerCase().contains(text));
    }

    private static Map<String, List<String>> query(String rawQuery) {
        Map<String, List<String>> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            query.computeIfAbsent(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8), key -> new ArrayList<>())
                    .add(nameAndValue.length < 2 ? "" : URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String first(Map<String, List<String>> query, String name) {
        return query.containsKey(name) ? query.get(name).get(0) : null;
    }
}
