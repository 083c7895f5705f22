/*
 * Checks two password-screen view models directly, without any views: the folder-detail model's
 * shown list, search, layout state and selection, and the list model's layout state, derived from
 * its emptiness, search focus and empty-result flags. Each test makes a fresh model, drives it
 * through its public calls in order and reads its LiveData values after each step.
 */
package com.cynolia.authenticator.authent.password

import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import com.cynolia.authenticator.authent.data.roomdb.getDefaultPasswordDB
import com.cynolia.authenticator.authent.ui.screen.viewmodel.LayoutState
import listselection.ListViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import password.folder.FolderDetailViewModel
import selection.IdleState
import selection.ListStateSelected

/** The password screens' search, selection and layout rules. */
@RunWith(RobolectricTestRunner::class)
class PasswordScreenStateTest {
    /**
     * Every row sits in folder "Work" with the same password and an empty icon and note; only the
     * user name and the domain vary, so the searches below match on the domain.
     */
    private fun entry(user: String, site: String) = PasswordKeeperDB(
        folders = "Work", domain = site, icon = "", userName = user, password = "pw", note = ""
    )

    @Test
    fun aFolderListsItsEntriesSearchesAndPicksByTap() {
        val folder = FolderDetailViewModel()
        folder.updateItems(listOf(getDefaultPasswordDB("Work"), entry("alice", "github.com"), entry("bob", "gitlab.com")))
        // The folder's own row from getDefaultPasswordDB is passed in but is not listed; only the
        // two entries appear in shown.
        assertEquals(listOf("alice", "bob"), folder.shown.value!!.map { it.userName })

        folder.onSearchFocusChanged(true)
        // Only "gitlab.com" contains "lab", so this query matches once its spaces are dropped and
        // its case is ignored.
        folder.search(" LAB ")
        assertEquals(listOf("bob"), folder.shown.value!!.map { it.userName })
        assertEquals(LayoutState.SEARCHING, folder.layoutState.value)
        folder.search("nothing")
        assertEquals(LayoutState.SEARCH_EMPTY, folder.layoutState.value)
        folder.search("")
        folder.onSearchFocusChanged(false)

        // The search is cleared by now, so index 1 of shown is bob, the second entry.
        folder.toggleSelection(1)
        assertEquals(true, folder.selectionMode.value is ListStateSelected)
        assertEquals(listOf("bob"), folder.selectedItems.map { it.userName })
        folder.selectAll()
        assertEquals(2, folder.selectedCount.value)
        // Going back to IdleState clears the count, and with the search unfocused the layout
        // returns to NORMAL.
        folder.changeMode(IdleState)
        assertEquals(0, folder.selectedCount.value)
        assertEquals(LayoutState.NORMAL, folder.layoutState.value)
    }

    @Test
    fun theListLayoutFollowsItsContentAndTheSearch() {
        val list = ListViewModel()
        // An observer is attached first, so layoutState follows each change of its sources below.
        list.layoutState.observeForever {}
        list.isEmpty.value = true
        assertEquals(LayoutState.NO_DATA, list.layoutState.value)
        list.isEmpty.value = false
        list.searchFocused.value = true
        assertEquals(LayoutState.SEARCHING, list.layoutState.value)
        list.emptyState.value = true
        assertEquals(LayoutState.SEARCH_EMPTY, list.layoutState.value)
        // Losing focus gives NORMAL even though emptyState is still true.
        list.searchFocused.value = false
        assertEquals(LayoutState.NORMAL, list.layoutState.value)
    }
}
