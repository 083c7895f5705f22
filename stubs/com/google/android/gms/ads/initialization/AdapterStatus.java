// Stand-in for com.google.android.gms.ads.initialization.AdapterStatus (Google Mobile Ads, not served).
package com.google.android.gms.ads.initialization;

/** How one mediation adapter started. */
public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
