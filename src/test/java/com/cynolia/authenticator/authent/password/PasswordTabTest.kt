/*
 * Drives the Password tab end to end under Robolectric: the app is started through AppStart,
 * entries are written straight into its Room database, and the tab is opened by tapping its button
 * on the home screen. Tests tap views through their bindings, then draw frames until the list, a
 * dialog or a form changes, and check both the visible row texts and the stored rows. Fragments
 * are found by walking the nav host's fragments and their children one level deep. FileProvider's
 * path cache is cleared before each test, and the app is shut down after it.
 */
package com.cynolia.authenticator.authent.password

import android.os.Looper
import android.content.ClipboardManager
import android.content.Intent
import android.text.InputType
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EditFieldsBinding
import app.ui.binding.ItemBaseBinding
import app.ui.binding.TextItemBaseBinding
import app.ui.dialog.ItemPopupWindow
import app.ui.dialog.OptionsPopupWindow
import app.ui.dialog.tvDelete
import app.ui.dialog.tvEdit
import app.ui.dialog.tvExport
import app.ui.dialog.tvNewFolder
import app.ui.dialog.tvFolderTop
import app.ui.dialog.tvAccTop
import com.cynolia.authenticator.authent.ui.screen.dialog.BottomConfirmDialog
import com.cynolia.authenticator.authent.ui.screen.dialog.BottomDuplicateDialog
import com.cynolia.authenticator.authent.ui.screen.dialog.CreateNewFolderDialog
import com.cynolia.authenticator.authent.ui.screen.dialog.duplicateView
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.chooseicon.ChooseIconFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.exportqr.ExportQrFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword.*
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwchoosefolder.PwChooseFolderFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwchoosefolder.rvFolders
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.PwFolderDetailFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.buttonAddData
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.ivMenu
import com.cynolia.authenticator.authent.ui.screen.fragment.password.*
import com.simple.ezinapp.BillingCenter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import password.list.FolderViewHolder
import password.list.KeeperViewHolder
import password.list.btnDelete
import password.list.btnEdit
import password.list.ivCopy
import password.list.rootClicker
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.FlowScreenBinding
import com.cynolia.authenticator.authent.AppStart
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.AuthenticatorDataBase
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import com.cynolia.authenticator.authent.data.roomdb.getDefaultPasswordDB
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter.Companion.BooleanPref
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.home.HomeFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.PasswordFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import androidx.lifecycle.viewModelScope
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import androidx.core.content.FileProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The Password tab's jobs, run from the app's start on entries the test stores. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class PasswordTabTest {
    /**
     * Getters rather than stored values, so each use reads from the component of the app the
     * current test started.
     */
    private val db get() = AppStart.component.provider8.get() as AuthenticatorDataBase
    private val dao get() = db.getPasswordKeeperDAO()
    private val preferences get() = AppStart.component.preferencesCenterProvider.get() as PreferencesCenter

    /** FileProvider keeps each authority's paths in a static cache, from the run's first data folder. */
    @Before
    fun freshFileProviderPaths() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @After
    fun finish() = AppStart.finish()

    private fun entry(user: String, site: String = "github.com", folder: String = "pw_home") = PasswordKeeperDB(
        folders = folder, domain = site, icon = "default_icon.png", userName = user, password = "s3cret", note = ""
    )

    /**
     * Writes each row in turn and blocks until all are stored, before the tab is opened.
     */
    private fun store(vararg rows: PasswordKeeperDB) = runBlocking { rows.forEach { dao.insertPassword(it) } }
    private fun stored() = runBlocking { dao.getAllPassword().first() }

    private fun fragments(): List<Fragment> {
        // Fragments inside a page, such as the tab inside the home fragment and the dialogs it
        // shows, are reached by taking each fragment's children too.
        val host = AppStart.lastStarted().get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.fragments + host.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
    }
    /**
     * first() throws NoSuchElementException when no PasswordFragment is shown, so callers need the
     * tab open.
     */
    private fun tab() = fragments().filterIsInstance<PasswordFragment>().first()

    /** Starts the app and taps the Password tab. */
    private fun open(): PasswordFragment {
        AppStart.home()
        AppStart.idle(1)
        (fragments().filterIsInstance<HomeFragment>().first().binding as FlowScreenBinding).flowPassword.performClick()
        // waitFor returns silently on a timeout, so a tab that never appears surfaces as the
        // exception from tab().
        waitFor { fragments().any { it is PasswordFragment } }
        AppStart.idle(1)
        return tab()
    }

    /**
     * Polls until done holds or the time is up; on a timeout it returns without failing, so each
     * caller follows it with its own assertion.
     */
    private fun waitFor(seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            // Frames drawn as a device draws them (the screen's MotionLayout moves in its draws).
            repeat(6) { AppStart.frame() }
            // The check runs after every six frames, so a condition that holds only briefly
            // between checks can be missed.
            if (done()) return
        }
    }

    /**
     * Collects the non-blank texts of shown views depth first; a hidden view drops out with all
     * its children, so the result holds only what is on screen.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * One string per attached row, its texts joined with " | ": an entry gives "alice | github.com
     * | Edit | Delete" and a folder gives a number and its name, such as "1 | Work" when the
     * folder holds bob.
     */
    private fun rows(): List<String> {
        val rv = tab().binding.recyclerList
        return (0 until rv.childCount).map { texts(rv.getChildAt(it)).joinToString(" | ") }
    }

    /** The tab's view model has no write left running (it acts on a delete 300 ms after it). */
    private fun settled() = tab().layoutViewModel.viewModelScope.coroutineContext.job.children.none()

    /** The tab's text for an empty list (a search that finds nothing has its own). */
    private fun emptyText() = tab().requireView().findViewById<TextView>(R.id.fragment_password_empty)!!

    /**
     * Returns null instead of throwing when no fragment of type T is shown.
     */
    private inline fun <reified T : Fragment> shown(): T? = fragments().filterIsInstance<T>().firstOrNull()
    private fun form() = shown<AddPasswordFragment>()!!.binding
    /**
     * Waits for the dialog, taps titleView to delete or priceView to keep, then waits until the
     * dialog has gone.
     */
    private fun confirm(delete: Boolean) {
        waitFor { shown<BottomConfirmDialog>() != null }
        val dialog = shown<BottomConfirmDialog>()!!.binding as ItemBaseBinding
        (if (delete) dialog.titleView else dialog.priceView).performClick()
        waitFor { shown<BottomConfirmDialog>() == null }
        AppStart.idle(1)
    }

    /** The row of the entry [user] in the list [rv]. */
    private fun row(user: String, rv: RecyclerView = tab().binding.recyclerList): KeeperViewHolder =
        (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }.filterIsInstance<KeeperViewHolder>()
            .first { it.binding.titleView.text.toString() == user }

    /**
     * Folder rows are matched by their title the same way; first throws when the folder is not
     * among the attached rows.
     */
    private fun folderRow(name: String) = (0 until tab().binding.recyclerList.childCount)
        .map { tab().binding.recyclerList.getChildViewHolder(tab().binding.recyclerList.getChildAt(it)) }
        .filterIsInstance<FolderViewHolder>().first { it.binding.titleView.text.toString() == name }

    /**
     * The popup is read from the tab after the tap, so its items can be tapped through its
     * binding.
     */
    private fun menu(): OptionsPopupWindow {
        tab().binding.ivMenu.performClick()
        AppStart.idle()
        return tab().popupWindow
    }

    /** Fills the open form and taps Done. */
    private fun fill(site: String, user: String, password: String, note: String = "") {
        waitFor { shown<AddPasswordFragment>() != null }
        AppStart.idle(1)
        form().secondEditText.setText(site)
        form().firstEditText.setText(user)
        form().fourthEditText.setText(password)
        form().thirdEditText.setText(note)
        form().tvDone.performClick()
        AppStart.idle()
    }

    @Test
    fun listsPasswordsAndFoldersWithFoldersOnTop() {
        // The setting is stored before the tab opens. bob lives inside Work, so the list shows two
        // rows, the folder row and alice.
        preferences.put(BooleanPref.PASSWORD_SORT_FOLDER_TOP, true)
        store(entry("alice"), getDefaultPasswordDB("Work"), entry("bob", "gitlab.com", folder = "Work"))
        open()
        waitFor { rows().size == 2 }
        assertEquals(listOf("1 | Work", "alice | github.com | Edit | Delete"), rows())
    }

    @Test
    fun addsAPasswordThroughTheAdFunnel() {
        open()
        // With nothing stored, the tab shows its empty-list text.
        waitFor { emptyText().isShown }
        assertTrue(emptyText().isShown)
        val ads = AppStart.adRevenueLogs()
        tab().binding.ivAdd.performClick()
        fill("github.com", "alice", "s3cret", "work account")
        waitFor { shown<AddPasswordFragment>() == null }
        waitFor { rows().isNotEmpty() }
        // One stored row with the form's site and user name shows the save went through the
        // funnel.
        assertEquals(listOf("github.com" to "alice"), stored().map { it.domain to it.userName })
        assertEquals("work account", stored()[0].note)
        assertEquals(listOf("alice | github.com | Edit | Delete"), rows())
        assertFalse(emptyText().isShown)

        tab().binding.ivAdd.performClick()
        fill("gitlab.com", "bob", "pw")
        waitFor { stored().size == 2 }
        // The funnel's interstitial on every second save.
        assertEquals(ads + 1, AppStart.adRevenueLogs())
    }

    @Test
    fun anEmptyUserNameOrPasswordIsMarked() {
        open()
        tab().binding.ivAdd.performClick()
        waitFor { shown<AddPasswordFragment>() != null }
        AppStart.idle(1)
        // Each field is typed into, then cleared, so it holds an edited empty value.
        form().firstEditText.setText("a")
        form().firstEditText.setText("")
        form().fourthEditText.setText("a")
        form().fourthEditText.setText("")
        AppStart.idle()
        assertEquals(AppStart.app.getString(R.string.username_required), shown<AddPasswordFragment>()!!.viewModel.usernameError.value)
        // The password field's icon and the site field's label are marked as activated.
        assertTrue(form().fourthIcon.isActivated)
        assertTrue(form().secondText.isActivated)
    }

    @Test
    fun anExactDuplicateAsksKeepReplaceOrClose() {
        store(entry("alice"))
        open()
        // Opens the form, saves an entry with the stored site, user name and password but a new
        // note, then taps one choice in the duplicate dialog.
        fun addAgain(note: String, choice: (TextItemBaseBinding) -> View) {
            waitFor { shown<PasswordFragment>() != null }
            AppStart.idle(1)
            tab().binding.ivAdd.performClick()
            fill("github.com", "alice", "s3cret", note)
            waitFor { shown<BottomDuplicateDialog>() != null }
            choice(shown<BottomDuplicateDialog>()!!.binding as TextItemBaseBinding).performClick()
            waitFor { shown<BottomDuplicateDialog>() == null }
            AppStart.idle(1)
        }
        // iconView closes the dialog: nothing stored changes and the form stays open, so it is
        // cancelled before the next try.
        addAgain("closed") { it.iconView }
        assertEquals(listOf(""), stored().map { it.note })
        assertTrue(shown<AddPasswordFragment>() != null)
        form().tvCancel.performClick()
        AppStart.idle(1)

        // priceView replaces the stored row, so its note becomes "replaced".
        addAgain("replaced") { it.priceView }
        waitFor { stored().map { it.note } == listOf("replaced") }
        assertEquals(listOf("replaced"), stored().map { it.note })

        // duplicateView keeps both, giving two rows.
        addAgain("kept") { it.duplicateView }
        waitFor { stored().size == 2 }
        assertEquals(setOf("replaced", "kept"), stored().map { it.note }.toSet())
    }

    @Test
    fun editsAPassword() {
        store(entry("alice"))
        open()
        waitFor { rows().isNotEmpty() }
        // Edit opens the form filled from the row, as the user-name check shows.
        row("alice").binding.btnEdit.performClick()
        waitFor { shown<AddPasswordFragment>() != null }
        AppStart.idle(1)
        assertEquals("alice", form().firstEditText.text.toString())
        form().fourthEditText.setText("n3w")
        form().tvDone.performClick()
        waitFor { shown<AddPasswordFragment>() == null }
        assertEquals(listOf("alice" to "n3w"), stored().map { it.userName to it.password })
    }

    @Test
    fun deletesOneAndSeveralAfterTheConfirmDialog() {
        store(entry("alice"), entry("bob"), entry("carol"))
        open()
        waitFor { rows().size == 3 }
        row("alice").binding.btnDelete.performClick()
        // Keeping first: all three rows are still stored.
        confirm(delete = false)
        assertEquals(3, stored().size)
        row("alice").binding.btnDelete.performClick()
        confirm(delete = true)
        // The tab takes up its layout again 300 ms after a delete (ending any selection): wait for it.
        waitFor { stored().size == 2 && settled() }
        assertEquals(setOf("bob", "carol"), stored().map { it.userName }.toSet())
        // A search that found nothing, cancelled: its words stay with the search.
        tab().binding.searchInput.requestFocus()
        tab().binding.searchInput.setText("zzz")
        waitFor { tab().binding.tvNoResult.isShown }
        tab().binding.tvCancel.performClick()
        waitFor { rows().size == 2 }

        // The header width is read before selection mode, to compare with it afterwards.
        val headerWidth = tab().binding.selectToggle.width
        menu().binding.tvEdit.performClick()
        AppStart.idle()
        // The selection is this tab's alone: the Authenticator page beside it stays as it was.
        assertFalse(fragments().filterIsInstance<AuthenticatorFragment>().first().getSelectionState().isSelectionMode())
        // Picking: rows without their buttons, the select-all square unpicked, Cancel as wide as Select.
        waitFor { !row("bob").binding.ivCopy.isShown }
        // Sorted, so the check does not depend on the rows' order.
        assertEquals(listOf("bob | github.com", "carol | github.com"), rows().sorted())
        // The drawable drawn now, compared by identity after the tap.
        val unpicked = tab().binding.tvSelectAll.background.current
        assertEquals(headerWidth, tab().binding.selectToggle.width)
        tab().binding.tvSelectAll.performClick()
        AppStart.idle()
        assertTrue(tab().binding.tvSelectAll.isSelected)
        assertNotSame(unpicked, tab().binding.tvSelectAll.background.current)
        tab().binding.ivDelete.performClick()
        AppStart.idle()
        confirm(delete = true)
        // With everything deleted, the empty-list text shows and the no-result text does not.
        waitFor { stored().isEmpty() && emptyText().isShown }
        assertTrue(stored().isEmpty())
        assertTrue(emptyText().isShown)
        assertFalse(tab().binding.tvNoResult.isShown)
    }

    @Test
    fun copiesAPasswordAndShowsAndHidesIt() {
        store(entry("alice"))
        open()
        waitFor { rows().isNotEmpty() }
        row("alice").binding.ivCopy.performClick()
        // Runs half a second of main-looper time, so the copy and its popup have taken place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val clipboard = AppStart.app.getSystemService(ClipboardManager::class.java)!!
        assertEquals("s3cret", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The popup's only text is "Copied to clipboard".
        assertEquals(listOf("Copied to clipboard"), texts(shadowOf(AppStart.app).latestPopupWindow.contentView))

        row("alice").binding.btnEdit.performClick()
        waitFor { shown<AddPasswordFragment>() != null }
        AppStart.idle(1)
        val field = form().fourthEditText
        // Masked unless inputType holds every bit of the visible-password variation.
        fun masked() = field.inputType and InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        assertTrue(masked())
        // Each tap on the eye flips the mask: visible, then masked again.
        form().ivSeePassword.performClick()
        assertFalse(masked())
        AppStart.idle(1)
        form().ivSeePassword.performClick()
        assertTrue(masked())
    }

    @Test
    fun picksTheIcon() {
        open()
        tab().binding.ivAdd.performClick()
        waitFor { shown<AddPasswordFragment>() != null }
        AppStart.idle(1)
        // The icon background opens the icon picker.
        form().bgIcon.performClick()
        waitFor { shown<ChooseIconFragment>() != null }
        AppStart.idle(1)
        // A search that finds nothing says so; Cancel (all icons again) takes the words away
        val picker = shown<ChooseIconFragment>()!!.requireBinding()
        picker.searchInput.setText("zzzz")
        waitFor { picker.tvNoResult.isShown }
        assertTrue(picker.tvNoResult.isShown)
        picker.tvCancel.performClick()
        waitFor { !picker.tvNoResult.isShown }
        assertFalse(picker.tvNoResult.isShown)
        val icons = shown<ChooseIconFragment>()!!.iconAdapter
        // Exactly one supported service carries the default icon file.
        assertEquals(1, icons.currentList.count { (it as com.cynolia.authenticator.authent.data.model.SupportedService).issuers == "default_icon.png" })
        val rv = shown<ChooseIconFragment>()!!.requireBinding().iconList
        // The icon is read from adapter position 1 before that row is tapped;
        // findViewHolderForAdapterPosition needs it laid out.
        val picked = (icons.currentList[1] as com.cynolia.authenticator.authent.data.model.SupportedService).issuers
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { shown<ChooseIconFragment>() == null }
        fill("example.org", "alice", "s3cret")
        waitFor { stored().isNotEmpty() }
        // The new entry stores the picked service's issuers value as its icon.
        assertEquals(picked, stored()[0].icon)
    }

    @Test
    fun searchesTheList() {
        // The Work folder's own row lists as a folder, so three rows show.
        store(entry("alice"), entry("bob", "gitlab.com"), getDefaultPasswordDB("Work"))
        open()
        waitFor { rows().size == 3 }
        tab().binding.searchInput.requestFocus()
        tab().binding.searchInput.setText("lab")
        waitFor { rows().size == 1 }
        // Only gitlab.com contains "lab"; the folder row drops out too.
        assertEquals(listOf("bob | gitlab.com | Edit | Delete"), rows())
        // A query that matches nothing, then (before the next frame) one that matches: its rows show.
        tab().binding.searchInput.setText("zzz")
        tab().binding.searchInput.setText("git")
        waitFor { rows().size == 2 }
        // "git" matches both sites, so both entries show and the folder row does not.
        assertEquals(listOf("alice | github.com | Edit | Delete", "bob | gitlab.com | Edit | Delete"), rows())
        tab().binding.tvCancel.performClick()
        waitFor { rows().size == 3 }
        assertEquals(3, rows().size)
    }

    @Test
    fun sortsFoldersOnTopAndKeepsTheSetting() {
        // Folders below entries first; the menu then sets the order and stores it.
        preferences.put(BooleanPref.PASSWORD_SORT_FOLDER_TOP, false)
        store(getDefaultPasswordDB("Work"), entry("alice"))
        open()
        waitFor { rows().size == 2 }
        assertEquals("0 | Work", rows().last())
        menu().binding.tvFolderTop.performClick()
        waitFor { rows().first() == "0 | Work" }
        assertEquals("0 | Work", rows().first())
        // The folder-top choice is saved to preferences as true.
        assertTrue(preferences.get(BooleanPref.PASSWORD_SORT_FOLDER_TOP))
        menu().binding.tvAccTop.performClick()
        waitFor { rows().last() == "0 | Work" }
        assertEquals("0 | Work", rows().last())
    }

    @Test
    fun createsAFolderOpensItAddsIntoItAndDeletesIt() {
        store(entry("alice"))
        open()
        menu().binding.tvNewFolder.performClick()
        waitFor { shown<CreateNewFolderDialog>() != null }
        val fields = shown<CreateNewFolderDialog>()!!.binding as EditFieldsBinding
        fields.inputField.setText("Work")
        fields.actionView.performClick()
        // The new folder row ends in "Work".
        waitFor { rows().any { it.endsWith("Work") } }
        AppStart.idle(1)

        // A tap on the folder row's divider view opens the folder's detail page.
        folderRow("Work").binding.divider.performClick()
        waitFor { shown<PwFolderDetailFragment>() != null }
        AppStart.idle(1)
        shown<PwFolderDetailFragment>()!!.binding.buttonAddData.performClick()
        fill("gitlab.com", "bob", "pw")
        waitFor { stored().any { it.userName == "bob" } }
        assertEquals("Work", stored().first { it.userName == "bob" }.folders)
        // The detail list shows only the one entry added inside it.
        waitFor { shown<PwFolderDetailFragment>()!!.binding.list.childCount == 1 }
        // row throws if bob is not among the detail list's attached rows.
        row("bob", shown<PwFolderDetailFragment>()!!.binding.list)

        shown<PwFolderDetailFragment>()!!.binding.ivMenu.performClick()
        AppStart.idle()
        (shadowOf(AppStart.app).latestPopupWindow as ItemPopupWindow).binding.tvDelete.performClick()
        confirm(delete = true)
        waitFor { shown<PwFolderDetailFragment>() == null }
        // Deleting the folder removes bob and the folder's own row; only alice is left.
        assertEquals(listOf("alice"), stored().map { it.userName })
    }

    @Test
    fun movesPasswordsToAFolder() {
        store(entry("alice"), entry("bob"), getDefaultPasswordDB("Work"))
        open()
        waitFor { rows().size == 3 }
        // The Done action is hidden until the menu's edit choice.
        assertFalse(tab().binding.tvDone.isShown)
        menu().binding.tvEdit.performClick()
        AppStart.idle()
        assertTrue(tab().binding.tvDone.isShown)
        // In selection mode a tap on the row picks it.
        row("alice").binding.rootClicker.performClick()
        AppStart.idle()
        tab().binding.tvMoveToFolder.performClick()
        waitFor { shown<PwChooseFolderFragment>() != null }
        val folders = shown<PwChooseFolderFragment>()!!.binding.rvFolders
        waitFor { folders.childCount > 0 }
        (0 until folders.childCount).map { folders.getChildAt(it) }.first { "Work" in texts(it) }.performClick()
        waitFor { stored().first { it.userName == "alice" }.folders == "Work" }
        // The folder's own row has an empty user name, so the filter leaves only the two entries.
        assertEquals(mapOf("alice" to "Work", "bob" to "pw_home"), stored().filter { it.userName.isNotEmpty() }.associate { it.userName to it.folders })
    }

    @Test
    fun exportsAsQrImagesBehindThePremiumGate() {
        store(entry("alice"), entry("bob"))
        open()
        waitFor { rows().size == 2 }
        menu().binding.tvExport.performClick()
        AppStart.idle()
        tab().binding.tvSelectAll.performClick()
        AppStart.idle()
        tab().binding.ivShare.performClick()
        // Up to 30 seconds, since the export images must be made first.
        waitFor(30) { shown<ExportQrFragment>() != null }
        val export = shown<ExportQrFragment>()!!
        assertEquals(2, export.exportItems.size)

        val view = export.requireView()
        // The first image is picked directly before its share action is tapped.
        export.selectedIndex = 0
        view.findViewById<View>(R.id.emptyView)!!.performClick()
        AppStart.idle(2)
        // Not purchased: tapping starts no activity.
        assertEquals(null, shadowOf(AppStart.lastStarted().get()).nextStartedActivity)
        BillingCenter.purchasedState.value = true
        view.findViewById<View>(R.id.emptyView)!!.performClick()
        AppStart.idle(1)
        // Once purchased, the same tap starts a share chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(AppStart.lastStarted().get()).nextStartedActivity!!.action)
    }
}
