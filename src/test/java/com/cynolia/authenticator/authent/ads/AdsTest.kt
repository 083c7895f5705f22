package com.cynolia.authenticator.authent.ads

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.cynolia.authenticator.authent.AppStart
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.ivSetting
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.SettingsFragment
import app.ui.binding.SwitchGroupsBinding
import com.cynolia.authenticator.authent.data.model.iap.ScreenIdentify
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter.Position
import com.google.android.gms.ads.nativead.NativeAdView
import com.simple.ezinapp.BillingCenter
import event.AppEvents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import android.view.View

/**
 * The ads of the remote-config funnel, run from the launcher activity: consent once at the first
 * start, the app-open ad on a return to the foreground, interstitial and rewarded ads at the
 * positions and frequencies of the defaults (the action behind each goes on), native ads in the
 * screens' ad frames, each paid event logged to AppsFlyer; none of them once purchased.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @After
    fun finish() = AppStart.finish()

    @Test
    fun consentIsAskedOnceAndTheStartGoesOn() {
        val first = AppStart.home()
        assertEquals(1, ShadowLog.getLogsForTag("AdmobConsentAdapter").count { "init() called" in it.msg })
        assertTrue(AppEvents.events.value != null)
        first.pause().stop().destroy()
        AppStart.home(again = true)
        assertEquals(1, ShadowLog.getLogsForTag("AdmobConsentAdapter").count { "init() called" in it.msg })
    }

    @Test
    fun appOpenAdShowsOnEachReturnToTheForegroundUnlessPurchased() {
        val controller = AppStart.home()
        val before = AppStart.adRevenueLogs()
        // The app goes to the background and comes back (restart() starts the activity again).
        fun leaveAndReturn() {
            controller.pause().stop()
            AppStart.idle(2)
            assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().lifecycle.currentState)
            controller.restart().resume()
            AppStart.idle(1)
        }
        leaveAndReturn()
        assertEquals(before + 1, AppStart.adRevenueLogs())
        leaveAndReturn()
        assertEquals(before + 2, AppStart.adRevenueLogs())

        BillingCenter.setPurchased(true)
        leaveAndReturn()
        assertEquals(before + 2, AppStart.adRevenueLogs())
    }

    @Test
    fun interstitialAndRewardedFollowTheFunnelAndTheActionGoesOn() {
        AppStart.home()
        val flow = AppStart.flowCenter
        val before = AppStart.adRevenueLogs()
        var done = 0
        // CLICK_TAB_BAR: an interstitial on every third click
        repeat(3) {
            flow.showIfAllowed(Position.CLICK_TAB_BAR) { done++ }
            AppStart.idle(1)
        }
        assertEquals(3, done)
        assertEquals(before + 1, AppStart.adRevenueLogs())
        // SCAN_WIFI: a rewarded ad before each scan
        flow.showIfAllowed(Position.SCAN_WIFI) { done++ }
        AppStart.idle(1)
        assertEquals(4, done)
        assertEquals(before + 2, AppStart.adRevenueLogs())

        BillingCenter.setPurchased(true)
        repeat(3) { flow.showIfAllowed(Position.CLICK_TAB_BAR) { done++ } }
        flow.showIfAllowed(Position.SCAN_WIFI) { done++ }
        AppStart.idle(1)
        assertEquals(8, done)
        assertEquals(before + 2, AppStart.adRevenueLogs())
    }

    @Test
    fun nativeAdShowsInTheScreensTheConfigNames() {
        val controller = AppStart.home()
        AppStart.idle(1) // past the icon's debounce interval
        // The Authenticator tab's settings icon opens the settings screen, which shows its ad.
        val tab = controller.get().supportFragmentManager.fragments.first().childFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<AuthenticatorFragment>().first()
        tab.getBinding().ivSetting.performClick()
        AppStart.idle(1)
        val settings = controller.get().supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<SettingsFragment>().first()
        val frame = (settings.binding as SwitchGroupsBinding).adsFrame
        assertTrue(frame.getChildAt(0) is NativeAdView)

        AppStart.flowCenter.showNativeAd(frame, ScreenIdentify.HOME_SCREEN, null)
        assertEquals(View.GONE, frame.visibility)
    }
}
