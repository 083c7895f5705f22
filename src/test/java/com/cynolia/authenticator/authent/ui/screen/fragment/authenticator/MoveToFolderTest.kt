package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator

import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.OptionsPopupWindow
import app.ui.dialog.tvEdit
import com.cynolia.authenticator.authent.R
import app.otp.list.OtpViewHolder
import app.otp.list.rootClicker
import com.cynolia.authenticator.authent.data.roomdb.getDefaultOtpAuthDB
import org.junit.Assert.assertEquals
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Moving selected accounts of the Authenticator list into a folder through the folder picker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
@Ignore("The folder picker comes into the build with the shared SwitchCallback and ItemClickListener")
class MoveToFolderTest {
    private val screen = AuthenticatorScreen()

    @org.junit.After
    fun close() = screen.close()

    private fun picker() = screen.visibleFragments().firstOrNull { it.javaClass.simpleName == "OtpChooseFolderFragment" }

    @Test
    fun movesTheSelectedAccountsIntoAFolder() {
        screen.store(screen.account("GitHub"), screen.account("Slack"), screen.account("Zoom"), getDefaultOtpAuthDB("Work"), getDefaultOtpAuthDB("Home2"))
        screen.start()

        screen.binding().ivMenu.performClick()
        screen.idle()
        (screen.fragment().getPopupWindow() as OptionsPopupWindow).binding.tvEdit.performClick()
        screen.idle()
        listOf("GitHub", "Zoom").forEach { issuer ->
            val rv = screen.binding().rvHomeData
            val row = (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }.filterIsInstance<OtpViewHolder>()
                .first { it.binding.subtitleText.text.startsWith(issuer) }
            row.binding.rootClicker.performClick()
            screen.idle()
        }
        assertEquals("2 accounts", screen.binding().tvSelectedCount.text.toString())
        screen.binding().tvMoveToFolder.performClick()
        screen.waitFor { picker() != null }

        val view = picker()!!.requireView()
        assertEquals("Select \"2\" codes", view.findViewById<android.widget.TextView>(R.id.tvTitle)!!.text.toString())
        val folders = view.findViewById<RecyclerView>(R.id.rvFolder)!!
        screen.waitFor { (folders.adapter?.itemCount ?: 0) == 2 }
        val rows = (0 until folders.childCount).map { folders.getChildAt(it) }
        rows.first { screen.texts(it).contains("Work") }.performClick()
        screen.waitFor { picker() == null && screen.stored().count { it.folder == "Work" && it.link.isNotEmpty() } == 2 }
        assertEquals(setOf("GitHub", "Zoom"), screen.stored().filter { it.folder == "Work" && it.link.isNotEmpty() }.map { it.issuer }.toSet())
        assertEquals(listOf("Slack"), screen.stored().filter { it.folder == "home" }.map { it.issuer })
    }
}
