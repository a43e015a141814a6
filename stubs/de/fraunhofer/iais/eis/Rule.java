/*
 * Stand-in for the IDS information model's Rule, which Maven Central does not serve. It keeps the
 * rule's "@id" and every other JSON-LD property as it came, so that a rule read from a contract
 * offer is written back unchanged.
 */
package de.fraunhofer.iais.eis;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

public class Rule {

    @JsonProperty("@id")
    private URI id;

    private final Map<String, Object> properties = new LinkedHashMap<>();

    public URI getId() {
        return id;
    }

    @JsonAnyGetter
    public Map<String, Object> getProperties() {
        return properties;
    }

    @JsonAnySetter
    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }
}
