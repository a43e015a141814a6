package org.quanotor.idsintegrationtoolbox.model.output;

import lombok.Data;

/**
 * The HAL links of an entity, of which the self link names the entity.
 */
@Data
public class Links {

    /**
     * Without it, EntityOutput.getSelfUri throws EmptyFieldException.
     */
    private Link self;
}
