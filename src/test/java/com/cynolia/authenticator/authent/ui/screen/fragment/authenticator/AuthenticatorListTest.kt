/*
 * Checks the Authenticator tab through the AuthenticatorScreen helper: each test stores accounts
 * and folders, starts the app, waits for the list, then drives search, copy, selection, sorting,
 * editing and deleting. The screen is set to 400 by 1000 dp, so enough rows are laid out to be
 * found by child index. adapterItems reads the list the adapter's differ currently holds, which
 * can lag behind the store until a waitFor condition holds. The @After hook closes the helper's
 * app.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import app.otp.list.OtpViewHolder
import app.otp.list.btnDelete
import app.otp.list.btnEdit
import app.otp.list.ivCopy
import app.ui.binding.ItemBaseBinding
import app.ui.dialog.OptionsPopupWindow
import app.ui.dialog.tvAccTop
import app.ui.dialog.tvEdit
import app.ui.dialog.tvFolderTop
import com.cynolia.authenticator.authent.data.roomdb.Algorithm
import com.cynolia.authenticator.authent.data.roomdb.AuthType
import com.cynolia.authenticator.authent.data.roomdb.OtpFolder
import com.cynolia.authenticator.authent.data.roomdb.getDefaultOtpAuthDB
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter.Companion.BooleanPref
import com.cynolia.authenticator.authent.ui.screen.dialog.BottomConfirmDialog
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.AddOtpManualFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.chooseicon.ChooseIconFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import selection.IdleState
import selection.ListStateSelected

/** The Authenticator tab's jobs, run from the app's start on accounts the test stores. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class AuthenticatorListTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own helper.
     */
    private val screen = AuthenticatorScreen()

    @org.junit.After
    fun close() = screen.close()

    /**
     * The differ's current list holds folders and top-level accounts; accounts inside a folder are
     * not in it.
     */
    private fun adapterItems() = screen.fragment().homeDataAdapter.differ.currentList

    /**
     * Clicks the menu icon, idles so the popup shows, then returns it. The cast fails if the popup
     * is of another type.
     */
    private fun openMenu(): OptionsPopupWindow {
        screen.binding().ivMenu.performClick()
        screen.idle()
        return screen.fragment().getPopupWindow() as OptionsPopupWindow
    }

    /**
     * null while no confirm sheet is showing. The tests wait on it to see the sheet open and
     * close.
     */
    private fun confirmDialog() = screen.visibleFragments().filterIsInstance<BottomConfirmDialog>().firstOrNull()

    @Test
    fun listsAccountsAndFoldersWithFoldersOnTop() {
        // The preference is set before start, so the first list already puts folders on top.
        screen.preferences.put(BooleanPref.AUTHENTICATOR_SORT_FOLDER_TOP, true)
        screen.store(screen.account("GitHub"), getDefaultOtpAuthDB("Work"), screen.account("Slack", folder = "Work"))
        screen.start()
        // Two items: the Work folder holding Slack, and GitHub at the top level.
        screen.waitFor { adapterItems().size == 2 }

        val folder = adapterItems()[0] as OtpFolder
        assertEquals("Work" to 1, folder.name to folder.size)
        // The folder row shows its count, then its name.
        assertEquals(listOf("1 | Work"), screen.rows().take(1))
        assertTrue(screen.rows()[1].endsWith("GitHub (alice)"))
    }

    @Test
    fun codesAreLiveAndEqualTheRfcValues() {
        // Accounts that differ in algorithm, digit count, period and type. RfcCodes.shown gives
        // each one's expected code at a given time.
        val accounts = listOf(
            screen.account("Sha1", "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"),
            screen.account("Sha256", "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZA", algorithm = Algorithm.SHA256, digits = 8),
            screen.account("Sha512", "JBSWY3DPEHPK3PXPJBSWY3DPEHPK3PXP", algorithm = Algorithm.SHA512, digits = 8, period = 60),
            screen.account("Counter", type = AuthType.HOTP, counter = 5),
            screen.account("Steam", "JBSWY3DPEHPK3PXPJBSW", type = AuthType.STEAM),
        )
        screen.store(*accounts.toTypedArray())
        screen.start()

        fun expected(millis: Long) = accounts.associate { "${it.issuer} (alice)" to RfcCodes.shown(it, millis) }
        var shown = emptyMap<String, String>()
        var matched = false
        // Polls until every shown code equals the expected code at that moment, so a step boundary
        // falling between the read and the comparison only delays the match. The last values are
        // kept for the failure message.
        screen.waitFor {
            shown = screen.codes().mapValues { it.value.first }
            matched = shown == expected(System.currentTimeMillis())
            matched
        }
        assertTrue("shown: $shown, expected: ${expected(System.currentTimeMillis())}", matched)

        // The countdown moves on each second.
        val timer = screen.codes().getValue("Sha1 (alice)").second
        // The Sha1 timer must change within the wait.
        screen.waitFor(3) { screen.codes().getValue("Sha1 (alice)").second != timer }
        assertNotEquals(timer, screen.codes().getValue("Sha1 (alice)").second)
        // Seconds left in the 30-second step (one second either way, the step's end wrapping round).
        val left = 30 - System.currentTimeMillis() / 1000 % 30
        val gap = Math.floorMod(screen.codes().getValue("Sha1 (alice)").second.toLong() - left, 30L)
        assertTrue("timer ${screen.codes().getValue("Sha1 (alice)").second}, left $left", gap <= 1 || gap == 29L)

        // A code moves on at its step's end (a two-second step here), to the step's RFC value.
        val quick = screen.account("Quick", period = 2)
        // Stored after start, so the running list must pick up the new account.
        screen.store(quick)
        screen.waitFor { "Quick (alice)" in screen.codes() }
        val before = screen.codes().getValue("Quick (alice)").first
        screen.waitFor(5) { screen.codes().getValue("Quick (alice)").first != before }
        val now = System.currentTimeMillis()
        // The code must equal this moment's value or the value one second earlier, because the
        // change may have been seen just before a step edge.
        assertTrue(screen.codes().getValue("Quick (alice)").first in listOf(RfcCodes.shown(quick, now), RfcCodes.shown(quick, now - 1000)))
    }

    @Test
    fun copiesACodeAndSaysSo() {
        screen.store(screen.account("GitHub"))
        screen.start()
        screen.waitFor { screen.codes().isNotEmpty() }

        val rv = screen.binding().rvHomeData
        // The first child row is the only account stored in this test.
        val row = rv.getChildViewHolder(rv.getChildAt(0)) as OtpViewHolder
        // The code on screen as it is tapped (a new period may begin in the wait below).
        val shown = row.binding.label
        row.binding.ivCopy.performClick()
        // The popup shows after 200 ms, for two seconds.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))

        val clipboard = screen.app.getSystemService(ClipboardManager::class.java)
        // The clipboard holds the code without the spaces shown between its groups.
        assertEquals(shown.replace(" ", ""), clipboard!!.primaryClip!!.getItemAt(0).text.toString())
        val popup = org.robolectric.Shadows.shadowOf(screen.app).latestPopupWindow
        assertTrue(popup.isShowing)
        // The popup's only text is Copied.
        assertEquals(listOf("Copied"), screen.texts(popup.contentView))
    }

    @Test
    fun searchesByIssuerOrName() {
        screen.store(screen.account("GitHub"), screen.account("Slack").copy(username = "bob"), getDefaultOtpAuthDB("Work"))
        screen.start()
        val search = screen.binding().edtSearch
        search.requestFocus()
        search.setText("git")
        screen.idle()
        // git matches the issuer GitHub. The Work folder does not match and is not listed.
        assertEquals(listOf("GitHub"), adapterItems().map { (it as? com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB)?.issuer ?: (it as OtpFolder).name })

        // bob matches Slack through its username alone.
        search.setText("bob")
        screen.idle()
        assertEquals(listOf("Slack"), adapterItems().map { (it as com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB).issuer })

        search.setText("nothing")
        screen.idle()
        screen.frames()
        // With nothing matched, the no-result text quotes the query.
        assertEquals("No account found for \"nothing\".", screen.binding().tvNoResult.text.toString())

        // Cancel clears the search, bringing back all three items, folder included.
        screen.binding().tvCancel.performClick()
        screen.idle()
        screen.frames()
        assertEquals(3, adapterItems().size)
        // The list faded out for the no-result text shows again.
        assertEquals(1f, screen.binding().rvHomeData.alpha)
    }

    @Test
    fun selectsAllClearsAllThenDone() {
        screen.store(screen.account("GitHub"), screen.account("Slack"))
        screen.start()

        openMenu().binding.tvEdit.performClick()
        screen.idle()
        // The menu's edit item enters selection mode: Done shows and the search box hides.
        assertTrue(screen.fragment().getSelectionState().selectionMode.value is ListStateSelected)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(screen.binding().tvDone.visibility, screen.binding().edtSearch.visibility))

        screen.binding().tvSelectAll.performClick()
        screen.idle()
        // Select all marks both accounts, and the button turns into Cancel.
        assertEquals("2 accounts", screen.binding().tvSelectedCount.text.toString())
        assertEquals("Cancel", screen.binding().tvSelectAll.text.toString())
        // With every row selected, the tap clears the selection.
        screen.binding().tvSelectAll.performClick()
        screen.idle()
        assertTrue(screen.fragment().getSelectionState().selectedItems.isEmpty())
        assertEquals("0 account", screen.binding().tvSelectedCount.text.toString())

        // Done leaves selection mode, empties the selection and brings the search box back.
        screen.binding().tvDone.performClick()
        screen.idle()
        assertEquals(IdleState, screen.fragment().getSelectionState().selectionMode.value)
        assertTrue(screen.fragment().getSelectionState().selectedItems.isEmpty())
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(screen.binding().tvDone.visibility, screen.binding().edtSearch.visibility))
    }

    @Test
    fun anEditKeepsWhatWasTypedAfterPickingAnIcon() {
        screen.store(screen.account("GitHub"))
        screen.start()
        val rv = screen.binding().rvHomeData
        (rv.getChildViewHolder(rv.getChildAt(0)) as OtpViewHolder).binding.btnEdit.performClick()
        // Fragments without a view are skipped, so a form already left behind is not matched.
        fun form() = screen.visibleFragments().filterIsInstance<AddOtpManualFragment>().firstOrNull { it.view != null }
        screen.waitFor { form() != null }
        screen.idle()
        form()!!.binding.accountInput.setText("alice.work")
        // Text is typed before the icon picker opens, so the return from the picker must keep it.
        form()!!.binding.keyIcon.performClick()
        fun picker() = screen.visibleFragments().filterIsInstance<ChooseIconFragment>().firstOrNull { it.view != null }
        screen.waitFor { picker() != null }
        screen.idle()
        // Picks the icon at adapter position 1; the pick closes the picker and returns to the
        // form.
        picker()!!.requireBinding().iconList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.waitFor { picker() == null && form() != null }
        assertEquals("alice.work", form()!!.binding.accountInput.text.toString())
    }

    @Test
    fun sortsFoldersOnTopAndKeepsTheSetting() {
        // With the preference false, folders come last.
        screen.preferences.put(BooleanPref.AUTHENTICATOR_SORT_FOLDER_TOP, false)
        screen.store(screen.account("GitHub"), getDefaultOtpAuthDB("Work"))
        screen.start()
        screen.waitFor { adapterItems().size == 2 }
        assertTrue(adapterItems().last() is OtpFolder)

        // The folder-top item moves folders first and saves true; the account-top item below moves
        // them last and saves false.
        openMenu().binding.tvFolderTop.performClick()
        screen.waitFor { adapterItems().first() is OtpFolder }
        assertTrue(adapterItems().first() is OtpFolder)
        assertTrue(screen.preferences.get(BooleanPref.AUTHENTICATOR_SORT_FOLDER_TOP))

        openMenu().binding.tvAccTop.performClick()
        screen.waitFor { adapterItems().last() is OtpFolder }
        assertTrue(adapterItems().last() is OtpFolder)
        assertFalse(screen.preferences.get(BooleanPref.AUTHENTICATOR_SORT_FOLDER_TOP))
    }

    @Test
    fun deletesOneAccountAndSeveralAfterTheConfirmDialog() {
        screen.store(screen.account("GitHub"), screen.account("Slack"), screen.account("Zoom"))
        screen.start()
        // Waits until all three codes show, so the rows exist.
        screen.waitFor { screen.codes().size == 3 }

        // One account from its row: cancel keeps it, delete removes it.
        // Read the list afresh each time: closing the sheet with Cancel (a back press) shows the tab anew.
        fun row(issuer: String): OtpViewHolder {
            // Only the rows laid out are searched, and first throws if none of them shows the
            // issuer.
            val rv = screen.binding().rvHomeData
            return (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) as OtpViewHolder }
                .first { it.binding.subtitleText.text.startsWith(issuer) }
        }
        row("GitHub").binding.btnDelete.performClick()
        screen.waitFor { confirmDialog() != null }
        // The sheet's first two texts are its title and the count of items.
        assertEquals(listOf("Delete account", "selected \"1\" item"), screen.texts(confirmDialog()!!.binding.root).take(2))
        (confirmDialog()!!.binding as ItemBaseBinding).priceView.performClick()
        // priceView works as Cancel here, and titleView deletes. After the cancel the sheet closes
        // and all three accounts stay stored.
        screen.waitFor { confirmDialog() == null }
        screen.idle(1000)
        assertEquals(3, screen.stored().size)

        row("GitHub").binding.btnDelete.performClick()
        screen.waitFor { confirmDialog() != null }
        (confirmDialog()!!.binding as ItemBaseBinding).titleView.performClick()
        screen.idle()
        // Waits for both: the account removed from the store and the sheet closed.
        screen.waitFor { screen.stored().size == 2 && confirmDialog() == null }
        assertEquals(listOf("Slack", "Zoom"), screen.stored().map { it.issuer })

        // Several through the selection.
        openMenu().binding.tvEdit.performClick()
        screen.idle()
        screen.binding().tvSelectAll.performClick()
        screen.idle()
        screen.binding().ivDelete.performClick()
        screen.waitFor { confirmDialog() != null }
        // The count text turns plural for two items.
        assertEquals("selected \"2\" items", screen.texts(confirmDialog()!!.binding.root)[1])
        (confirmDialog()!!.binding as ItemBaseBinding).titleView.performClick()
        // A delete through the selection also ends selection mode.
        screen.waitFor { screen.stored().isEmpty() && screen.fragment().getSelectionState().selectionMode.value == IdleState }
        assertTrue(screen.stored().isEmpty())
        assertEquals(IdleState, screen.fragment().getSelectionState().selectionMode.value)
        // With no account left the guide shows instead of the list.
        screen.waitFor { screen.binding().rvHomeData.visibility == View.GONE }
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(screen.binding().tvGuideAddData.visibility, screen.binding().rvHomeData.visibility))
    }
}
