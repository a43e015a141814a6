package org.quanotor.idsintegrationtoolbox.model.dsc;

/**
 * The usage policy patterns that the Dataspace Connector supports.
 */
public enum PolicyPattern {
    /**
     * Ordinals follow this order; inserting a constant shifts every later ordinal.
     */
    PROVIDE_ACCESS,
    PROHIBIT_ACCESS,
    N_TIMES_USAGE,
    DURATION_USAGE,
    USAGE_DURING_INTERVAL,
    USAGE_UNTIL_DELETION,
    USAGE_LOGGING,
    USAGE_NOTIFICATION,
    CONNECTOR_RESTRICTED_USAGE,
    SECURITY_PROFILE_RESTRICTED_USAGE
}
