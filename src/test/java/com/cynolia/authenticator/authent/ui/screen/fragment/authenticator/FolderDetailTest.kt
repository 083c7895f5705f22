/*
 * Opens a folder from the Authenticator list and exercises its detail screen. Every test first
 * stores GitHub in home, a folder record for Work, and two accounts in Work, then starts the app
 * and taps the folder row. They then check codes against RfcCodes, search, select-all delete,
 * deleting the folder itself, and moving accounts back to home. Results are read from the database
 * through stored(), after waits on the looper, because writes finish off the main thread.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator

import android.view.View
import app.otp.list.AuthenticatorListAdapter
import app.otp.list.OtpViewHolder
import app.ui.binding.ItemBaseBinding
import app.ui.dialog.ItemPopupWindow
import app.ui.dialog.tvDelete
import app.ui.dialog.tvEdit
import com.cynolia.authenticator.authent.data.roomdb.getDefaultOtpAuthDB
import com.cynolia.authenticator.authent.ui.screen.dialog.BottomConfirmDialog
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.folderdetail.FolderDetailFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.otpchoosefolder.OtpChooseFolderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A folder opened from the Authenticator list: its accounts with live codes, search, select, delete, move. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class FolderDetailTest {
    private val screen = AuthenticatorScreen()

    @org.junit.After
    fun close() = screen.close()

    private fun folder() = screen.visibleFragments().filterIsInstance<FolderDetailFragment>().firstOrNull()

    private fun confirmDialog() = screen.visibleFragments().filterIsInstance<BottomConfirmDialog>().firstOrNull()

    /**
     * Maps each row's subtitle to its code only, leaving out the countdown that the helper's
     * codes() also returns.
     */
    private fun codes(): Map<String, String> {
        val rv = folder()!!.binding.list
        return (0 until rv.childCount).mapNotNull { rv.getChildViewHolder(rv.getChildAt(it)) as? OtpViewHolder }
            .associate { it.binding.subtitleText.text.toString() to it.binding.titleText.text.toString() }
    }

    private fun confirm() {
        screen.waitFor { confirmDialog() != null }
        (confirmDialog()!!.binding as ItemBaseBinding).titleView.performClick()
        screen.waitFor { confirmDialog() == null }
    }

    private fun openWork() {
        // getDefaultOtpAuthDB("Work") is stored as its own row. The tests tell it from accounts by
        // its empty link, and the later asserts show its issuer is empty. Slack gets its own
        // secret, so its code differs from Zoom's.
        screen.store(
            screen.account("GitHub"), getDefaultOtpAuthDB("Work"),
            screen.account("Slack", "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ", folder = "Work"), screen.account("Zoom", folder = "Work"),
        )
        screen.start()
        val rv = screen.binding().rvHomeData
        // Only attached rows are searched; first throws if no folder row is on screen.
        val folderRow = (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }
            .first { it is AuthenticatorListAdapter.FolderRowHolder }
        folderRow.itemView.performClick()
        // Two rows are expected: Slack and Zoom in Work.
        screen.waitFor { folder() != null && codes().size == 2 }
    }

    @Test
    fun opensAFolderWithLiveCodesAndSearchesIt() {
        openWork()
        assertEquals("Work", folder()!!.binding.titleText.text.toString())
        val accounts = screen.stored().filter { it.folder == "Work" && it.link.isNotEmpty() }
        // The expected map is rebuilt on each poll with the current time. Keys take the "issuer
        // (alice)" form of the subtitle. Values are six-digit codes split 3 and 3 by
        // RfcCodes.shown.
        screen.waitFor { codes() == accounts.associate { "${it.issuer} (alice)" to RfcCodes.shown(it, System.currentTimeMillis()) } }
        assertEquals(accounts.associate { "${it.issuer} (alice)" to RfcCodes.shown(it, System.currentTimeMillis()) }, codes())

        // A lowercase "zo" is expected to find only Zoom, so matching must ignore case.
        folder()!!.binding.input.setText("zo")
        screen.waitFor { codes().keys == setOf("Zoom (alice)") }
        assertEquals(setOf("Zoom (alice)"), codes().keys)
    }

    @Test
    fun deletesSelectedAccountsThenTheFolder() {
        openWork()
        // Taps the folder's nextButton, idles, then returns the latest popup window shown.
        val popup = { folder()!!.binding.nextButton.performClick(); screen.idle(); shadowPopup() }

        popup().binding.tvEdit.performClick()
        screen.idle()
        // Edit starts selection mode; labelText selects all, and errorText then shows the count.
        folder()!!.binding.labelText.performClick()
        screen.idle()
        assertEquals("2 accounts", folder()!!.binding.errorText.text.toString())
        // The selection bar with its actions shows.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(folder()!!.binding.statusText.visibility, folder()!!.binding.favoriteButton.visibility))
        folder()!!.binding.favoriteButton.performClick()
        screen.waitFor { confirmDialog() != null }
        // The second visible text in the dialog holds the selected count.
        assertEquals("selected \"2\" items", screen.texts(confirmDialog()!!.binding.root)[1])
        confirm()
        // The selection ends 300 ms after the delete: wait for what the screen waits for.
        screen.waitFor { screen.stored().count { it.folder == "Work" && it.link.isNotEmpty() } == 0 && folder()?.selectionViewModel?.isSelectionMode() == false }
        // The accounts are gone while GitHub in home and the folder record, with its empty issuer,
        // remain.
        assertEquals(listOf("GitHub", ""), screen.stored().map { it.issuer })

        popup().binding.tvDelete.performClick()
        confirm()
        // Deleting the folder removes its record and closes the detail screen, leaving GitHub
        // only.
        screen.waitFor { folder() == null && screen.stored().size == 1 }
        assertEquals(listOf("GitHub"), screen.stored().map { it.issuer })
        screen.waitFor { screen.fragmentOrNull() != null }
        assertTrue(screen.fragmentOrNull() != null)
    }

    @Test
    fun movesSelectedAccountsOutOfTheFolder() {
        openWork()
        folder()!!.binding.nextButton.performClick()
        screen.idle()
        shadowPopup().binding.tvEdit.performClick()
        screen.idle()
        folder()!!.binding.labelText.performClick()
        screen.idle()
        // footerText opens the folder chooser for the selection; tvFolderHome moves the selection
        // to home.
        folder()!!.binding.footerText.performClick()
        screen.waitFor { screen.visibleFragments().any { it is OtpChooseFolderFragment } }
        (screen.visibleFragments().first { it is OtpChooseFolderFragment } as OtpChooseFolderFragment).binding.tvFolderHome.performClick()
        // Three means GitHub plus the two accounts moved out of Work.
        screen.waitFor { screen.stored().count { it.folder == "home" } == 3 }
        assertEquals(setOf("GitHub", "Slack", "Zoom"), screen.stored().filter { it.folder == "home" }.map { it.issuer }.toSet())
    }

    /**
     * Cast to ItemPopupWindow; this fails if the latest popup is of another type.
     */
    private fun shadowPopup(): ItemPopupWindow =
        org.robolectric.Shadows.shadowOf(screen.app).latestPopupWindow as ItemPopupWindow
}
