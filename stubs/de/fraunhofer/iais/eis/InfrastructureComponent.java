/*
 * Stand-in for the IDS information model's InfrastructureComponent, which Maven Central does not
 * serve. Only what this library calls: the component's id, read from its JSON-LD "@id".
 */
package de.fraunhofer.iais.eis;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.net.URI;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InfrastructureComponent {

    @JsonProperty("@id")
    private URI id;

    public URI getId() {
        return id;
    }
}
