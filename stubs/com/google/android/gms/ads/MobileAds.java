// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads, not served): starts at once,
// with no mediation adapters.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

/** Starts the ads SDK. */
public final class MobileAds {
    private MobileAds() {
    }

    /** Starts the SDK; the listener is told on the main thread, with an empty adapter map. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(Collections::emptyMap));
    }
}
