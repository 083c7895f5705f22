// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads, not served): a native
// ad that makes its impression, and reports a paid event, once a NativeAdView shows it.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/** A native ad, made by an AdLoader. */
public class NativeAd {
    private final AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean destroyed;

    /** An ad whose events go to the loader's ad listener (may be null). */
    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    /** Drops the ad: it reports nothing more. */
    public void destroy() {
        destroyed = true;
    }

    /** Called by NativeAdView once the ad is on screen: impression, then paid event. */
    void recordImpression() {
        if (destroyed) return;
        if (adListener != null) adListener.onAdImpression();
        if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(new AdValue("USD", 1000L));
    }

    /** Told when a native ad has loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
