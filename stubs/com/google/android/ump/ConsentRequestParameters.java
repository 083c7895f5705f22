// Stand-in for com.google.android.ump.ConsentRequestParameters (UMP consent SDK, not served): plain
// parameters that carry nothing.
package com.google.android.ump;

/** The parameters of a consent update request. */
public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    /** Builds the parameters. */
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
