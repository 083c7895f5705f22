package com.cynolia.authenticator.authent.iap

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.storage.CountdownStorage
import app.ui.binding.SubscriptionBaseBinding
import com.cynolia.authenticator.authent.AppStart
import com.cynolia.authenticator.authent.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The trial and countdown offer (IAP08), run from the launcher activity with a remote config whose
 * premium flow names the IAP_08 style: the gate opens InApp08, whose countdown starts from the
 * stored expiry (a preference), shows the minutes and seconds left going down as time passes, and
 * goes on from the same stored expiry when the offer opens again.
 */
@RunWith(RobolectricTestRunner::class)
class InApp08Test {
    @After
    fun finish() {
        AppStart.finish()
        AppStart.resetConfig()
    }

    /** The seconds left that the offer's countdown shows (its minutes and seconds boxes). */
    private fun shown(offer: Fragment): Double {
        val screen = DataBindingUtil.getBinding<SubscriptionBaseBinding>(offer.requireView())!!
        return screen.titleTextView.text.toString().toInt() * 60.0 + screen.subtitleView.text.toString().toInt()
    }

    @Test
    fun gateOpensTheOfferCountingDownFromItsStoredStart() {
        val activity = AppStart.home().get()
        AppStart.premiumGateShows(R.raw.iap_08)
        // The offer started six of its ten minutes ago
        val expiry = System.currentTimeMillis() + 4 * 60_000L
        CountdownStorage.expiry = expiry

        AppStart.flowCenter.showPremium(activity) {}
        AppStart.idle(1)
        val offer = AppStart.top(activity)
        assertEquals("InApp08Fragment", offer.javaClass.simpleName)
        val start = shown(offer)
        assertEquals((expiry - System.currentTimeMillis()) / 1000.0, start, 1.0)
        AppStart.idle(30)
        assertEquals(start - 30, shown(offer), 1.0)

        // Closed (on to the close offer and back) and opened again: it goes on from the stored expiry
        DataBindingUtil.getBinding<SubscriptionBaseBinding>(offer.requireView())!!.iconView.performClick()
        AppStart.idle(1)
        assertEquals(R.id.homeFragment, AppStart.navController(AppStart.lastStarted()).currentDestination?.id)
        AppStart.flowCenter.showPremium(activity) {}
        AppStart.idle(1)
        assertEquals(expiry, CountdownStorage.expiry)
        assertEquals((expiry - System.currentTimeMillis()) / 1000.0, shown(AppStart.top(activity)), 1.0)
    }
}
