package com.cynolia.authenticator.authent.iap

import android.os.CountDownTimer
import android.os.SystemClock
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.storage.CountdownStorage
import app.ui.binding.SubscriptionBaseBinding
import com.cynolia.authenticator.authent.AppStart
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter.Position
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.DataRepository

/**
 * The trial and countdown offer (IAP08), run from the launcher activity with a remote config whose
 * premium flow names the IAP_08 style: the gate opens InApp08, whose countdown starts from the
 * stored expiry (a preference), goes down as time passes, and goes on from the same stored expiry
 * when the offer opens again. The countdown's ticks show nothing on screen (its tick is empty), so
 * the test reads the running timer.
 */
@RunWith(RobolectricTestRunner::class)
class InApp08Test {
    @After
    fun finish() {
        AppStart.finish()
        val reset = FirebaseRemoteConfig.getInstance().setDefaultsAsync(DataRepository.DEFAULTS)
        while (!reset.isComplete) AppStart.idle()
    }

    private fun top(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.last()

    /** The milliseconds the offer's running countdown has left. */
    private fun left(offer: Fragment): Long {
        val timer = offer.javaClass.getDeclaredField("countDownTimer").apply { isAccessible = true }.get(offer)
        val stop = CountDownTimer::class.java.getDeclaredField("mStopTimeInFuture").apply { isAccessible = true }.get(timer) as Long
        return stop - SystemClock.elapsedRealtime()
    }

    @Test
    fun gateOpensTheOfferCountingDownFromItsStoredStart() {
        val activity = AppStart.home().get()
        val iap08 = activity.resources.openRawResource(R.raw.iap_08).bufferedReader().use { it.readText() }
        val flow = """{"funnel_type":"IAP_FUNNEL","action_type":"count","rule":"queue","data_types":["iap"],"frequency":1,"iap":$iap08}"""
        val set = FirebaseRemoteConfig.getInstance().setDefaultsAsync(DataRepository.DEFAULTS + (Position.BANNER_SETTINGS.key to flow))
        while (!set.isComplete) AppStart.idle()
        // The offer started six of its ten minutes ago
        val expiry = System.currentTimeMillis() + 4 * 60_000L
        CountdownStorage.expiry = expiry

        AppStart.flowCenter.showPremium(activity) {}
        AppStart.idle(1)
        val offer = top(activity)
        assertEquals("InApp08Fragment", offer.javaClass.simpleName)
        val start = left(offer)
        assertEquals((expiry - System.currentTimeMillis()).toDouble(), start.toDouble(), 1_000.0)
        AppStart.idle(30)
        assertEquals(start - 30_000, left(offer))

        // Closed (on to the close offer and back) and opened again: it goes on from the stored expiry
        DataBindingUtil.getBinding<SubscriptionBaseBinding>(offer.requireView())!!.iconView.performClick()
        AppStart.idle(1)
        assertEquals(R.id.homeFragment, AppStart.navController(AppStart.lastStarted()).currentDestination?.id)
        AppStart.flowCenter.showPremium(activity) {}
        AppStart.idle(1)
        assertEquals(expiry, CountdownStorage.expiry)
        assertEquals((expiry - System.currentTimeMillis()).toDouble(), left(top(activity)).toDouble(), 1_000.0)
    }
}
