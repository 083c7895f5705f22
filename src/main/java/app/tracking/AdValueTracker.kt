/*
 * Turns an AdMob paid event into a Firebase Analytics ad-impression event whose parameters are the
 * platform, the format, the currency and the value.
 */
package app.tracking

import android.os.Bundle
import app.ads.AdmobAdValue
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/** Reports an ad's paid event to Firebase Analytics as an ad impression of its format. */
object AdValueTracker {
    fun track(adValue: AdmobAdValue, adFormat: String) {
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.AD_PLATFORM, "admob")
            putString(FirebaseAnalytics.Param.AD_FORMAT, adFormat)
            putString(FirebaseAnalytics.Param.CURRENCY, adValue.value.currencyCode)
            // valueMicros counts millionths of the currency unit, so 1,500,000 micros is logged as
            // 1.5.
            putDouble(FirebaseAnalytics.Param.VALUE, adValue.value.valueMicros / 1_000_000.0)
        }
        // FirebaseApp.getInstance() throws if the default Firebase app was not initialized first.
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
            .logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, params)
    }
}
