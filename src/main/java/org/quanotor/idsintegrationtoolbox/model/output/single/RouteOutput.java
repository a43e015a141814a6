package org.quanotor.idsintegrationtoolbox.model.output.single;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.quanotor.idsintegrationtoolbox.model.dsc.Route;

/**
 * A route at the connector.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RouteOutput extends EntityOutput<Route> {
}
