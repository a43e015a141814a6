package org.quanotor.idsintegrationtoolbox.model.output.single;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.quanotor.idsintegrationtoolbox.model.dsc.OfferedResource;

/**
 * A resource that the connector offers.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OfferedResourceOutput extends ResourceOutput<OfferedResource> {
}
