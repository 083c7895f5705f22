/*
 * Loads a high-floor interstitial through AdmobConsentAdapter and shows it with two callbacks: one
 * sets a close flag, the other forwards the paid value to AppsFlyerCenter.logAdRevenue. It then
 * checks the close flag and the AppsFlyer log tag. The main looper is idled after the load and
 * after the show, so work they post runs before the assertions.
 */
package com.simple.ezad.adapter

import analytics.AppsFlyerCenter
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The paid event of a shown interstitial is logged to AppsFlyer as ad revenue (micros / 10^6). */
@RunWith(RobolectricTestRunner::class)
class AdRevenueTest {
    @Test
    fun paidInterstitialIsLoggedAsAdRevenue() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = AdmobConsentAdapter(activity)
        val appsFlyer = AppsFlyerCenter(activity)
        adapter.initInterstitialAd(isHighFloor = true)
        shadowOf(Looper.getMainLooper()).idle()

        var closed = false
        adapter.showInterstitial(false, false, { closed = true }, { appsFlyer.logAdRevenue(it) })
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(closed)
        // The text is the mediation network, currency and revenue as AFAdRevenueData.toString
        // prints them; 0.001 is 1,000 micros divided by 10^6.
        assertTrue(ShadowLog.getLogsForTag("AppsFlyer").any { "GOOGLE_ADMOB, USD, 0.001" in it.msg })
    }
}
