// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads, not
// served).
package com.google.android.gms.ads.initialization;

import java.util.Map;

/** How the ads SDK started: a status per mediation adapter, by adapter name. */
public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
