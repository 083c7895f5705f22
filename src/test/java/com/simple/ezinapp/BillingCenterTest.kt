/*
 * Runs one sequence on the BillingCenter object: init with one subscription id and one in-app id,
 * a restore query, a purchase of the in-app id, then a check of the paid state in memory and in
 * preferences. Callbacks store their error in local variables, and waitFor pumps the main looper
 * until each one is set.
 */
package com.simple.ezinapp

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.simple.ezinapp.callback.BillingCallback
import com.simple.ezinapp.callback.RestoreCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With no store on the device the served Play Billing client never connects and reports no
 * purchases, so restoring fails, a purchase finds no product, and the app stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingCenterTest {

    /**
     * Runs up to 50 rounds of idling the main looper, checking the condition and sleeping 20 ms,
     * so it waits about one second at most. On timeout it returns quietly and the next assertion
     * reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun staysUnpaidWithoutStore() {
        val app = RuntimeEnvironment.getApplication()
        BillingCenter.init(app, listOf("premium_sub"), listOf("premium_lifetime"))
        // A condition that is never true runs all 50 rounds, giving the connection attempt its
        // full second before isReady is read.
        waitFor { false }
        assertFalse(BillingCenter.billingClient.isReady)

        var restoreError: RestoreCallback.Error? = null
        BillingCenter.queryInAppPurchases(object : RestoreCallback {
            // Throwing makes a success callback fail the test instead of going unnoticed.
            override fun onSuccess() = throw AssertionError("restored without a store")
            override fun onError(error: RestoreCallback.Error) { restoreError = error }
        })
        waitFor { restoreError != null }
        assertEquals(RestoreCallback.Error.ERROR, restoreError)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var purchaseError: BillingCallback.Error? = null
        BillingCenter.purchase(object : BillingCallback {
            override fun onSuccess(purchaseToken: String) = throw AssertionError("bought without a store")
            override fun onError(error: BillingCallback.Error) { purchaseError = error }
        }, "premium_lifetime", activity)
        waitFor { purchaseError != null }
        assertEquals(BillingCallback.Error.ITEM_UNAVAILABLE, purchaseError)

        // assertEquals with false, unlike assertFalse, also fails when the value is null.
        assertEquals(false, BillingCenter.purchasedState.value)
        val prefs = app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE)
        // A missing key also reads as false, so this passes whether the flag was never written or
        // was written as false.
        assertFalse(prefs.getBoolean("is_purchased", false))
    }
}
