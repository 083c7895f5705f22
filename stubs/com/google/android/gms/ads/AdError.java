// Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads, play-services-ads, not served):
// only the members the app calls.
package com.google.android.gms.ads;

/** An ad error: its code. */
public class AdError {
    private final int code;

    public AdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
