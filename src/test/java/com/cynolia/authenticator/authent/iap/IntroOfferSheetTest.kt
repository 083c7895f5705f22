package com.cynolia.authenticator.authent.iap

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.cynolia.authenticator.authent.ui.screen.iap.iap05.BottomDialogIntroIAP05
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.IapPricesBinding
import com.cynolia.authenticator.authent.AppStart
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter.Position
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.HomePagerBinding2
import com.cynolia.authenticator.authent.ui.screen.activity.MainActivity
import com.cynolia.authenticator.authent.ui.screen.fragment.intro.IntroFragment
import com.simple.ezinapp.BillingCenter
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.DataRepository
import viewmodel.StatusViewModel

/**
 * The intro offer: a first start unpaid ends the onboarding on its paywall page (Iap05IntroFragment,
 * not there once purchased); and its sheet (BottomDialogIntroIAP05). Nothing in the app opens the
 * sheet (no click, fragment result or navigation action leads to it), so the test shows it over the
 * app as the onboarding's paywall flow would: it lists the intro flow's plans, and its terms link
 * opens the terms page.
 */
@RunWith(RobolectricTestRunner::class)
class IntroOfferSheetTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun finish() {
        started.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        AppStart.finish()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A first start from the launcher activity, [paid] or not, on to the onboarding. */
    private fun onboarding(paid: Boolean): IntroFragment {
        AppStart.resetProcess()
        BillingCenter.purchasedState.value = paid
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(AppStart.app.packageName)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup().also { started += it }
        AppStart.idle(6)
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as IntroFragment
    }

    @Test
    fun onboardingEndsOnTheIntroPaywallPageOnlyUnpaid() {
        val intro = onboarding(paid = false)
        val screen = intro.binding as HomePagerBinding2
        repeat(3) { if (screen.viewPager.currentItem < 3) screen.buttonBgr.performClick(); AppStart.idle(1) }
        val page = intro.childFragmentManager.findFragmentByTag("f3")!!
        assertEquals("Iap05IntroFragment", page.javaClass.simpleName)
        assertTrue(texts(page.requireView()).contains("Unlock Premium"))
        started.forEach { it.pause().stop().destroy() }

        assertEquals(3, (onboarding(paid = true).binding as HomePagerBinding2).viewPager.adapter!!.itemCount)
    }

    @Test
    fun sheetShowsTheIntroPlansAndOpensTheTerms() {
        val controller = AppStart.home()
        val activity = controller.get()
        val repository = AppStart.component.dataRepositoryProvider.get() as DataRepository
        ViewModelProvider(activity)[StatusViewModel::class.java].iapFlowModel = repository.getFlow(Position.INTRO).second!!
        val sheet = BottomDialogIntroIAP05()
        sheet.show(activity.supportFragmentManager, "intro_offer")
        AppStart.idle(1)

        assertTrue(texts(sheet.requireView()).containsAll(listOf("Yearly", "Monthly", "Lifetime", "\$49.99")))
        DataBindingUtil.getBinding<IapPricesBinding>(sheet.requireView())!!.labelTwo.performClick()
        AppStart.idle(1)
        assertEquals(R.id.termOrPolicyFragment, AppStart.navController(controller).currentDestination?.id)
    }
}
