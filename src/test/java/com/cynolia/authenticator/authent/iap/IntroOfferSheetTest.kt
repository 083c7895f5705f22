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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.DataRepository
import viewmodel.StatusViewModel

/**
 * The intro offer's sheet (BottomDialogIntroIAP05). Nothing in the app opens it, so the test shows
 * it over the app as the onboarding's paywall flow would: it lists the intro flow's plans, and its
 * terms link opens the terms page.
 */
@RunWith(RobolectricTestRunner::class)
class IntroOfferSheetTest {
    @After
    fun finish() = AppStart.finish()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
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
