// Stand-in for com.google.android.gms.ads.AdLoadCallback (Google Mobile Ads, not served).
package com.google.android.gms.ads;

/** Told how loading a full-screen ad ended. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
