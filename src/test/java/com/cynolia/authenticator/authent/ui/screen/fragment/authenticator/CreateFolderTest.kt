/*
 * Drives the Authenticator screen helper through the list menu's new-folder dialog and checks
 * which folder rows the list adapter ends up holding. createFolder opens the menu, taps the
 * popup's new-folder entry, waits for the dialog fragment, types the name and taps its action. It
 * then waits for the dialog to go and idles so the list can refresh. The single test makes its
 * four folders in order on one started screen, so each assertion depends on the folders the
 * earlier steps left.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator

import app.ui.binding.EditFieldsBinding
import app.ui.dialog.OptionsPopupWindow
import app.ui.dialog.tvNewFolder
import com.cynolia.authenticator.authent.data.roomdb.OtpFolder
import com.cynolia.authenticator.authent.ui.screen.dialog.CreateNewFolderDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Creating folders from the Authenticator list's menu: a taken name is numbered, an empty one adds nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class CreateFolderTest {
    private val screen = AuthenticatorScreen()

    @org.junit.After
    fun close() = screen.close()

    /**
     * Searched among visible fragments and their children; null once the dialog is dismissed.
     */
    private fun dialog() = screen.visibleFragments().filterIsInstance<CreateNewFolderDialog>().firstOrNull()

    private fun createFolder(name: String) {
        screen.binding().ivMenu.performClick()
        screen.idle()
        (screen.fragment().getPopupWindow() as OptionsPopupWindow).binding.tvNewFolder.performClick()
        screen.waitFor { dialog() != null }
        val fields = dialog()!!.binding as EditFieldsBinding
        fields.inputField.setText(name)
        fields.actionView.performClick()
        // Waiting for the dialog to close, then a further second, gives the database write and the
        // list's diff time to land.
        screen.waitFor { dialog() == null }
        screen.idle(1000)
    }

    /**
     * Only OtpFolder items are kept, so the account row stored before start is left out.
     */
    private fun folders() = screen.fragment().homeDataAdapter.differ.currentList.filterIsInstance<OtpFolder>().map { it.name }

    @Test
    fun createsFoldersNumberingATakenNameAndSkippingAnEmptyOne() {
        // Stored before start, because start waits for the list to hold at least one item.
        screen.store(screen.account("GitHub"))
        screen.start()

        createFolder("Work")
        screen.waitFor { folders() == listOf("Work") }
        assertEquals(listOf("Work"), folders())

        createFolder("Work")
        screen.waitFor { folders().size == 2 }
        // Compared as a set, so the order of the two folders is not checked.
        assertEquals(setOf("Work", "Work 1"), folders().toSet())

        // A name that is only part of a taken one is free.
        createFolder("Wor")
        screen.waitFor { folders().size == 3 }
        assertEquals(setOf("Work", "Work 1", "Wor"), folders().toSet())

        // No wait follows: createFolder has already idled, and the count must still be 3.
        createFolder("")
        assertEquals(3, folders().size)
    }
}
