// Stand-in for com.google.android.gms.ads.OnPaidEventListener (Google Mobile Ads, not served).
package com.google.android.gms.ads;

/** Told what an ad earned once it made an impression. */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
