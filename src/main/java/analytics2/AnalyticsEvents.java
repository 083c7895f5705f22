package analytics2;

import com.google.common.collect.ImmutableSet;

/**
 * Event names the analytics connector keeps to itself and never forwards (the connector's own
 * table is private in the library).
 */
public final class AnalyticsEvents {
    public static final ImmutableSet<String> reservedNames = ImmutableSet.of("_in", "_xa", "_xu", "_aq", "_aa", "_ai",
            "_ac", "campaign_details", "_ug", "_iapx", "_exp_set", "_exp_clear", "_exp_activate", "_exp_timeout", "_exp_expire");
}
