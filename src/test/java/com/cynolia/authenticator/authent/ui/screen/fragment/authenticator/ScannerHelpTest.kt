/*
 * Checks that the help link on the scanner opens the tutorial answer about scanning. One account
 * is stored, the add button opens AddOtpDataFragment, and a tap on its help view must navigate to
 * answerFragment with QUESTION_6 as the question argument. AuthenticatorScreen provides the app,
 * the waits and the navigator, and it is closed after each test.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator

import app.ui.binding.ItemScannerBinding
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.TutorialQuestions
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.AddOtpDataFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.tvHelp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The scanner opened from the Authenticator list: its help opens the tutorial's answer about scanning. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class ScannerHelpTest {
    private val screen = AuthenticatorScreen()

    @After
    fun close() = screen.close()

    @Test
    fun scannerHelpOpensTheAnswer() {
        screen.store(screen.account("GitHub"))
        screen.start()
        screen.binding().buttonAddData.performClick()
        screen.waitFor { screen.visibleFragments().any { it is AddOtpDataFragment } }
        // A further second of idle time passes once the scanner shows, so the help tap does not
        // follow straight after the add tap.
        screen.idle(1000)

        // single() fails if more than one scanner is visible.
        val scanner = screen.visibleFragments().filterIsInstance<AddOtpDataFragment>().single()
        (scanner.binding as ItemScannerBinding).tvHelp.performClick()
        screen.waitFor { screen.navigator.getCurrentDestinationId() == R.id.answerFragment }

        val answer = screen.navigator.mainNavController.currentBackStackEntry!!
        assertEquals(R.id.answerFragment, answer.destination.id)
        // The argument is read both as a Serializable and as a Parcelable, so the check passes
        // whichever form the navigation stored it in.
        assertEquals(TutorialQuestions.QUESTION_6, answer.arguments!!.getSerializable("question") ?: answer.arguments!!.getParcelable("question"))
    }
}
