// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads, not served).
package com.google.android.gms.ads;

/** Told what a full-screen ad does once shown; every method does nothing unless overridden. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
