// Stand-in for com.appsflyer.lvl.AppsFlyerLVL (AppsFlyer's optional licence-check library, not
// served). af-android-sdk 6.13.0 calls it inside a catch-all; on the JVM the class must exist for the
// SDK to load at all. As when the library is absent, the check is not available: it throws, and the
// SDK goes on without it.
package com.appsflyer.lvl;

import android.content.Context;

/** The licence check the AppsFlyer SDK asks for. */
public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        throw new UnsupportedOperationException("licence check not available");
    }

    /** Told the result of a licence check. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }
}
