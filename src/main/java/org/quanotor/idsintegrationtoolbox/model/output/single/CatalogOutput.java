package org.quanotor.idsintegrationtoolbox.model.output.single;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.quanotor.idsintegrationtoolbox.model.dsc.Catalog;

/**
 * A catalog at the connector.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CatalogOutput extends EntityOutput<Catalog> {
}
