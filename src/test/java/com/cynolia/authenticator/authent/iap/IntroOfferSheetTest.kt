package com.cynolia.authenticator.authent.iap

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.HomePagerBinding2
import app.ui.binding.IapPricesBinding
import app.ui.binding.PriceItemBaseBinding
import com.cynolia.authenticator.authent.AppStart
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.activity.MainActivity
import com.cynolia.authenticator.authent.ui.screen.fragment.intro.IntroFragment
import com.simple.ezinapp.BillingCenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The intro offer, from a first start at the launcher activity: unpaid, the onboarding ends on its
 * paywall page (Iap05IntroFragment; not there once purchased). The onboarding's button buys the
 * page's plan (unpaid: the purchase error; with a store that sells, test only: purchased, on to
 * Home), its restore link restores, the page's close leads on to Home, and its "More options" link
 * opens the sheet of all the plans (BottomDialogIntroIAP05), which buys a plan or, hidden, leads on
 * to Home.
 */
@RunWith(RobolectricTestRunner::class)
class IntroOfferSheetTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun finish() {
        started.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        AppStart.finish()
    }

    /**
     * A first start (a fresh install) from the launcher activity, [paid] or not and with a [store]
     * that sells or not, on to the onboarding.
     */
    private fun onboarding(paid: Boolean, store: Boolean = false): IntroFragment {
        AppStart.resetProcess()
        (AppStart.component.preferencesCenterProvider.get() as PreferencesCenter)
            .put(PreferencesCenter.Companion.BooleanPref.FIRST_OPEN, true)
        BillingCenter.purchasedState.value = paid
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(AppStart.app.packageName)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup().also { started += it }
        if (store) PaidStore.install()
        AppStart.idle(6)
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as IntroFragment
    }

    /** The onboarding's button through its pages to the paywall page (its close shows after its delay). */
    private fun paywallPage(intro: IntroFragment): Fragment {
        val screen = intro.binding as HomePagerBinding2
        repeat(3) { if (screen.viewPager.currentItem < 3) screen.buttonBgr.performClick(); AppStart.idle(1) }
        AppStart.idle(3)
        return intro.childFragmentManager.findFragmentByTag("f3")!!
    }

    private fun top(): Fragment {
        val host = started.last().get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.fragments.last()
    }

    private fun destination(): Int? = AppStart.navController(started.last()).currentDestination?.id

    @Test
    fun onboardingEndsOnTheIntroPaywallPageOnlyUnpaid() {
        val page = paywallPage(onboarding(paid = false))
        assertEquals("Iap05IntroFragment", page.javaClass.simpleName)
        assertTrue(AppStart.texts(page.requireView()).containsAll(listOf("Unlock Premium", "More options")))
        started.forEach { it.pause().stop().destroy() }

        assertEquals(3, (onboarding(paid = true).binding as HomePagerBinding2).viewPager.adapter!!.itemCount)
    }

    @Test
    fun pageBuyingUnpaidShowsTheErrorRestoringToo_andItsCloseGoesHome() {
        val intro = onboarding(paid = false)
        val page = paywallPage(intro)
        val screen = intro.binding as HomePagerBinding2
        screen.buttonBgr.performClick()
        AppStart.idle(1)
        assertEquals(R.id.dialog_purchase_error, destination())
        top().requireView().performClick()
        AppStart.idle(1)
        screen.headerLayout.textRestore.performClick()
        AppStart.idle(1)
        assertTrue(AppStart.texts(top().requireView()).contains(intro.getString(R.string.iap_error_restore_title)))
        top().requireView().performClick()
        AppStart.idle(1)
        assertEquals(R.id.introFragment, destination())

        DataBindingUtil.getBinding<PriceItemBaseBinding>(page.requireView())!!.iconView.performClick()
        AppStart.idle(1)
        assertEquals(R.id.homeFragment, destination())
        assertEquals(false, BillingCenter.purchasedState.value)
    }

    @Test
    fun pageBuyingFromAStoreThatSellsGoesHomePurchased() {
        val intro = onboarding(paid = false, store = true)
        paywallPage(intro)
        (intro.binding as HomePagerBinding2).buttonBgr.performClick()
        AppStart.idle(1)
        assertEquals(true, BillingCenter.purchasedState.value)
        assertEquals(R.id.homeFragment, destination())
    }

    @Test
    fun moreOptionsOpensTheSheetOfThePlans_hidingItGoesHome() {
        val page = paywallPage(onboarding(paid = false))
        page.requireView().findViewById<View>(R.id.moreOptions)!!.performClick()
        AppStart.idle(1)
        val sheet = top()
        assertEquals("BottomDialogIntroIAP05", sheet.javaClass.simpleName)
        assertTrue(AppStart.texts(sheet.requireView()).containsAll(listOf("Yearly", "Monthly", "Lifetime", "\$49.99")))
        DataBindingUtil.getBinding<IapPricesBinding>(sheet.requireView())!!.labelOne.performClick()
        AppStart.idle(1)
        assertEquals(R.id.homeFragment, destination())
    }

    @Test
    fun sheetBuysAPlanFromAStoreThatSells() {
        val page = paywallPage(onboarding(paid = false, store = true))
        page.requireView().findViewById<View>(R.id.moreOptions)!!.performClick()
        AppStart.idle(1)
        DataBindingUtil.getBinding<IapPricesBinding>(top().requireView())!!.priceOne.root.performClick()
        AppStart.idle(1)
        assertEquals(true, BillingCenter.purchasedState.value)
        assertEquals(R.id.homeFragment, destination())
    }
}
