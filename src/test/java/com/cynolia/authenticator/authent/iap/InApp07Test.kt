package com.cynolia.authenticator.authent.iap

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.binding.FragmentBaseBinding
import com.cynolia.authenticator.authent.AppStart
import com.cynolia.authenticator.authent.R
import com.simple.ezinapp.BillingCenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The IAP07 paywall, run from the launcher activity with a remote config whose premium flow names
 * the IAP07 style: the gate opens it with its headline, benefits and plans; buying and restoring
 * unpaid answer with the error dialog, buying from a store that sells (test only) unlocks the
 * gate; closing it goes on to the close offer (an ad) and back. They run once the paywalls are in
 * the build.
 */
@RunWith(RobolectricTestRunner::class)
class InApp07Test {

    @After
    fun finish() {
        AppStart.finish()
        AppStart.resetConfig()
    }

    /** Starts the app with the premium gate's flow showing the IAP07 paywall, and opens the gate. */
    private fun openIap07(unlocked: () -> Unit): Pair<FragmentActivity, Fragment> {
        val activity = AppStart.home().get()
        AppStart.premiumGateShows(R.raw.iap_07)
        AppStart.flowCenter.showPremium(activity, unlocked)
        AppStart.idle(3)
        return activity to AppStart.top(activity)
    }

    @Test
    fun gateShowsTheIap07PaywallAndBuyingUnpaidShowsTheError() {
        var unlocked = false
        val (activity, paywall) = openIap07 { unlocked = true }
        assertEquals("InApp07Fragment", paywall.javaClass.simpleName)
        val screen = DataBindingUtil.getBinding<FragmentBaseBinding>(paywall.requireView())!!
        val shown = AppStart.texts(paywall.requireView())
        assertTrue(shown.containsAll(listOf("Go Premium", "No ads", "Yearly", "Monthly", "Lifetime", "$49.99")))
        // Every plan shows to pick from (the model's default is only marked); "no thanks" shows
        // after the model's delay
        val plans = listOf(screen.priceBinding, screen.secondaryPriceBinding, screen.tertiaryPriceBinding)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), plans.map { it.root.visibility })
        assertEquals(View.VISIBLE, screen.helperText.visibility)

        screen.container.performClick()
        AppStart.idle(1)
        val error = AppStart.top(activity)
        assertEquals("DialogPurchaseError", error.javaClass.simpleName)
        assertTrue(AppStart.texts(error.requireView()).contains(activity.getString(R.string.iap_error_network_title)))
        assertFalse(unlocked)
        assertEquals(false, BillingCenter.purchasedState.value)
    }

    @Test
    fun pickingAPlanFromAStoreThatSellsUnlocksTheGate() {
        PaidStore.install()
        var unlocked = false
        val (_, paywall) = openIap07 { unlocked = true }
        val screen = DataBindingUtil.getBinding<FragmentBaseBinding>(paywall.requireView())!!
        assertEquals("$49.99", screen.secondaryPriceBinding.primaryText.text.toString())
        screen.secondaryPriceBinding.root.performClick()
        AppStart.idle()
        assertEquals(View.VISIBLE, screen.secondaryPriceBinding.root.visibility)
        screen.container.performClick()
        AppStart.idle(1)
        assertEquals(true, BillingCenter.purchasedState.value)
        assertTrue(unlocked)
    }

    @Test
    fun restoringUnpaidShowsTheRestoreError() {
        val (activity, paywall) = openIap07 {}
        DataBindingUtil.getBinding<FragmentBaseBinding>(paywall.requireView())!!.actionText.performClick()
        AppStart.idle(1)
        val error = AppStart.top(activity)
        assertTrue(AppStart.texts(error.requireView()).contains(activity.getString(R.string.iap_error_restore_title)))
        assertEquals(false, BillingCenter.purchasedState.value)
    }

    @Test
    fun closingShowsTheCloseOfferThenGoesBack() {
        val (_, paywall) = openIap07 {}
        val adsBefore = AppStart.adRevenueLogs()
        DataBindingUtil.getBinding<FragmentBaseBinding>(paywall.requireView())!!.helperText.performClick()
        AppStart.idle(1)
        assertEquals(adsBefore + 1, AppStart.adRevenueLogs())
        assertEquals(R.id.homeFragment, AppStart.navController(AppStart.lastStarted()).currentDestination?.id)
    }
}
