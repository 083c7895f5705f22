/*
 * Opens the settings' own pages through the nav controller from home and checks what they show:
 * the tutorial list and its answers, the terms and privacy pages, and the rating dialog. A web
 * page is checked in two steps: by the URL the shadow WebView was asked to load, and by opening
 * the asset itself, so a missing file fails the test. Each test ends by closing the app through
 * AppStart.
 */
package com.cynolia.authenticator.authent.pinsettings

import android.content.Intent
import androidx.databinding.DataBindingUtil
import app.iap.event.LinkRequest
import app.ui.binding.AbstractWebBinding
import app.ui.binding.ButtonsFormBinding
import app.ui.binding.FragmentWebBinding
import app.ui.binding.RecyclerHeaderBinding
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.ui.screen.dialog.ratedialog.DialogRate
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.policy.FragmentTermOrPolicy
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.tutorial.AnswerFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.tutorial.TutorialFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings' own pages, run from the launcher activity: tutorial, terms and privacy, rating. */
@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {

    @After
    fun close() = AppStart.close()


    /**
     * Returns the URL the WebView was last asked to load. The shadow renders nothing, so the calls
     * to assets.open below check that the file exists.
     */
    private fun AppStart.pageUrl(webView: android.webkit.WebView): String = shadowOf(webView).lastLoadedUrl

    @Test
    fun tutorialQuestionOpensItsAnswerPage() {
        val app = AppStart()
        app.host.navController.navigate(R.id.tutorialFragment); app.idle()
        val list = ((app.screen() as TutorialFragment).binding as RecyclerHeaderBinding).recyclerList
        // The tutorial lists five questions.
        assertEquals(5, list.adapter!!.itemCount)

        // Child 1 is the second question, so the title should be tutorial_question_2 and the page
        // answer_2.html.
        app.tap(list.getChildAt(1))
        val answer = (app.screen() as AnswerFragment).binding as AbstractWebBinding
        assertEquals(app.app.getString(R.string.tutorial_question_2), answer.titleView.text.toString())
        assertEquals("file:///android_asset/tutorial/answer_2.html", app.pageUrl(answer.webView))
        // open throws if the asset is missing; close releases the stream.
        app.app.assets.open("tutorial/answer_2.html").close()

        // tvTutorial leads back to the question list.
        app.tap(answer.tvTutorial)
        assertEquals("tutorialFragment", app.destination())
    }

    @Test
    fun termsAndPrivacyPagesAreLocal() {
        val app = AppStart()
        for ((type, page) in listOf("TYPE_TERM" to "legal/terms.html", "TYPE_POLICY" to "legal/policy.html")) {
            // navigate takes the LinkRequest object itself as the destination, with keyType
            // choosing the page. Each page's back button returns to home.
            app.host.navController.navigate(LinkRequest(keyType = type)); app.idle()
            val web = (app.screen() as FragmentTermOrPolicy).binding as FragmentWebBinding
            assertEquals("file:///android_asset/$page", app.pageUrl(web.webView))
            app.app.assets.open(page).close()
            app.tap(web.imageBack)
            assertEquals("homeFragment", app.destination())
        }
    }

    @Test
    fun rateDialogSavesTheChoiceOrOpensTheStore() {
        val app = AppStart()
        // Opens the rating dialog, then taps the given star and buttonRight. The dialog is found
        // among the nav host's child fragments, and single() fails unless exactly one DialogRate
        // is there.
        fun rate(star: ButtonsFormBinding.() -> android.view.View) {
            app.host.navController.navigate(R.id.ratingDialog); app.idle()
            val dialog = app.host.childFragmentManager.fragments.filterIsInstance<DialogRate>().single()
            val views = DataBindingUtil.getBinding<ButtonsFormBinding>(dialog.requireView())!!
            app.tap(views.star(), views.buttonRight)
        }

        // Five stars start a VIEW intent for this package's store page and store no rating flag.
        rate { star5 }
        val store = shadowOf(app.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + app.app.packageName, store.dataString)
        assertFalse(app.preferences().contains("user_rated_app"))

        // Two stars save user_rated_app as true and close the dialog back to home.
        rate { star2 }
        assertEquals("true", app.preferences().getString("user_rated_app", ""))
        assertEquals("homeFragment", app.destination())
    }
}
