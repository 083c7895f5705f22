package com.cynolia.authenticator.authent.iap

import androidx.fragment.app.FragmentActivity
import app.storage.CountdownStorage
import androidx.databinding.DataBindingUtil
import app.ui.binding.CodeEntryBinding
import app.ui.binding.IapPricesBinding
import app.ui.binding.SubscriptionBaseBinding
import com.cynolia.authenticator.authent.AppStart
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter.Position
import com.simple.ezinapp.BillingCenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The paywalls, run from the launcher activity: a gated screen opens the paywall of the default
 * style with its plans; buying and restoring answer unpaid (the served billing client reaches no
 * store) with the purchase error dialog, and with a store that sells (test only) unlock the gate;
 * closing a paywall leads to the next offer of the chain (sale-off, then close) and back; the
 * sale-off offer counts down from its stored start. They run once the paywalls are in the build.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    @After
    fun finish() = AppStart.finish()

    /** Opens the Wi-Fi log's gate as its button does; [unlocked] tells whether the log opened. */
    private fun openGate(activity: FragmentActivity, unlocked: () -> Unit) {
        AppStart.flowCenter.showPremium(activity, unlocked)
        AppStart.idle(1)
    }

    @Test
    fun gateShowsThePaywallWithItsPlansAndBuyingUnpaidShowsTheError() {
        val activity = AppStart.home().get()
        var unlocked = false
        openGate(activity) { unlocked = true }
        val sheet = AppStart.top(activity)
        assertEquals("BottomDialogIAP05", sheet.javaClass.simpleName)
        assertTrue(AppStart.texts(sheet.requireView()).containsAll(listOf("Yearly", "Monthly", "Lifetime")))

        val prices = DataBindingUtil.getBinding<IapPricesBinding>(sheet.requireView())!!
        prices.priceThree.root.performClick()
        AppStart.idle()
        // Every plan stays on screen to pick from; the picked one is selected
        val plans = listOf(prices.priceOne, prices.priceTwo, prices.priceThree).map { it.root }
        assertEquals(listOf(true to false, true to false, true to true), plans.map { it.isShown to it.isSelected })
        prices.headerView.performClick()
        AppStart.idle(1)
        val error = AppStart.top(activity)
        assertEquals("DialogPurchaseError", error.javaClass.simpleName)
        assertTrue(AppStart.texts(error.requireView()).contains(activity.getString(R.string.iap_error_network_title)))
        assertFalse(unlocked)
        assertEquals(false, BillingCenter.purchasedState.value)
    }

    @Test
    fun buyingFromAStoreThatSellsUnlocksTheGate() {
        val activity = AppStart.home().get()
        PaidStore.install()
        var unlocked = false
        openGate(activity) { unlocked = true }
        val sheet = AppStart.top(activity)
        assertTrue(AppStart.texts(sheet.requireView()).contains("$49.99"))
        val prices = DataBindingUtil.getBinding<IapPricesBinding>(sheet.requireView())!!
        prices.priceOne.root.performClick()
        prices.headerView.performClick()
        AppStart.idle(1)
        assertEquals(true, BillingCenter.purchasedState.value)
        assertTrue(unlocked)
    }

    @Test
    fun restoringFromAStoreThatSellsUnlocks() {
        val activity = AppStart.home().get()
        PaidStore.install()
        AppStart.flowCenter.showIfAllowed(Position.INTRO) {}
        AppStart.idle(1)
        val paywall = AppStart.top(activity)
        DataBindingUtil.getBinding<CodeEntryBinding>(paywall.requireView())!!.button.textRestore.performClick()
        AppStart.idle(1)
        assertEquals(true, BillingCenter.purchasedState.value)
        assertEquals(R.id.homeFragment, AppStart.navController(AppStart.lastStarted()).currentDestination?.id)
    }

    @Test
    fun closingLeadsToTheSaleOffThenTheCloseAdAndBack() {
        val activity = AppStart.home().get()
        // The intro offer: the full paywall
        AppStart.flowCenter.showIfAllowed(Position.INTRO) {}
        AppStart.idle(1)
        val paywall = AppStart.top(activity)
        assertEquals("InApp05Fragment", paywall.javaClass.simpleName)

        val screen = DataBindingUtil.getBinding<CodeEntryBinding>(paywall.requireView())!!
        // Restore, unpaid: the error dialog, closed with a tap
        screen.button.textRestore.performClick()
        AppStart.idle(1)
        val error = AppStart.top(activity)
        assertTrue(AppStart.texts(error.requireView()).contains(activity.getString(R.string.iap_error_restore_title)))
        error.requireView().performClick()
        AppStart.idle(1)

        val adsBefore = AppStart.adRevenueLogs()
        screen.icon.performClick()
        AppStart.idle(1)
        val saleOff = AppStart.top(activity)
        assertEquals("InApp08Fragment", saleOff.javaClass.simpleName)
        val expiry = CountdownStorage.expiry
        assertTrue(expiry > System.currentTimeMillis())

        DataBindingUtil.getBinding<SubscriptionBaseBinding>(saleOff.requireView())!!.iconView.performClick()
        AppStart.idle(1)
        assertEquals(adsBefore + 1, AppStart.adRevenueLogs())
        assertEquals(R.id.homeFragment, AppStart.navController(AppStart.lastStarted()).currentDestination?.id)

        // Shown again within its ten minutes, the offer goes on from the stored expiry
        AppStart.flowCenter.showIfAllowed(Position.SALE_OFF) {}
        AppStart.idle(1)
        assertEquals(expiry, CountdownStorage.expiry)
    }
}
