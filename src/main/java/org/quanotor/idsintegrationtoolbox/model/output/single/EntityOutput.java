package org.quanotor.idsintegrationtoolbox.model.output.single;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.net.URI;

import lombok.Data;

import org.quanotor.idsintegrationtoolbox.model.dsc.AbstractEntity;
import org.quanotor.idsintegrationtoolbox.model.output.Links;
import org.quanotor.idsintegrationtoolbox.utils.exceptions.EmptyFieldException;

/**
 * An entity as the connector's API returns it, named by its self link.
 */
@Data
public class EntityOutput<T extends AbstractEntity> {

    /**
     * The connector's HAL answers put the links under _links.
     */
    @JsonProperty("_links")
    private Links links;

    /**
     * Returns the URI of the entity at the connector.
     *
     * @throws EmptyFieldException If the output has no self link.
     */
    @JsonIgnore
    public URI getSelfUri() throws EmptyFieldException {
        // Each level is checked, so a missing _links, self or href throws EmptyFieldException
        // instead of NullPointerException.
        if (links == null || links.getSelf() == null || links.getSelf().getHref() == null) {
            throw new EmptyFieldException("The output has no self link.");
        }
        // URI.create throws IllegalArgumentException for an href that is not a valid URI.
        return URI.create(links.getSelf().getHref());
    }
}
