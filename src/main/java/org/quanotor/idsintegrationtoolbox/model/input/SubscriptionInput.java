package org.quanotor.idsintegrationtoolbox.model.input;

import java.net.URI;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.quanotor.idsintegrationtoolbox.model.dsc.Subscription;

/**
 * A subscription to the entity at target, whose updates are sent to location for the subscriber.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
public class SubscriptionInput extends NamedEntityInput<Subscription> {

    /**
     * There is no builder; the all-args constructor sets only these three, leaving title and
     * description null and unchecked.
     */
    private URI target;
    private URI location;
    private URI subscriber;
}
