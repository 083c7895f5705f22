// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads, not served): a plain request
// that carries nothing.
package com.google.android.gms.ads;

/** A request for an ad. */
public final class AdRequest {
    private AdRequest() {
    }

    /** Builds a request. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
