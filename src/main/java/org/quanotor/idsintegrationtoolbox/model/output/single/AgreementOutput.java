package org.quanotor.idsintegrationtoolbox.model.output.single;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.quanotor.idsintegrationtoolbox.model.dsc.Agreement;

/**
 * A contract agreement at the connector.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AgreementOutput extends EntityOutput<Agreement> {

    /** The agreement's JSON-LD, which the connector names value. */
    @JsonAlias("value")
    private String content;
}
