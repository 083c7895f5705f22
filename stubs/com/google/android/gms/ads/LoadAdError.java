// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads, not served).
package com.google.android.gms.ads;

/** The error of an ad that failed to load. */
public class LoadAdError extends AdError {
    public LoadAdError(int code) {
        super(code);
    }
}
