/*
 * A zero-argument callable that runs one folder detail screen behaviour chosen by its action code.
 * Code 0 is the only one that returns a value, the popup window; every other code returns Unit.
 * Code 5 creates a second instance with code 8 to leave selection mode once the folder view model
 * has handled the selection. Codes 9 and 10 behave identically, and so do 6 and every unlisted
 * code.
 */
package password.folder

import android.widget.PopupWindow

import app.iap.event.ActionToAddPassword
import app.iap.event.ActionToOpenFolder
import app.ui.dialog.ItemPopupWindow

import authenticator.ui.callbacks.PopupDismissListener

import com.cynolia.authenticator.authent.data.roomdb.getDefaultPasswordDB
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.PwFolderDetailClickCallback
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.PwFolderDetailFragment

import selection.IdleState
import selection.ListStateSelected
import selection.ListStateUnselected

class PwFolderDetailActions(val fragment: PwFolderDetailFragment, val action: Int) : () -> Any {
    override fun invoke(): Any {
        when (action) {
            0 -> {
                // Menu popup for the folder screen
                val context = fragment.requireContext()
                val callback = PwFolderDetailClickCallback(fragment)
                val window: PopupWindow = ItemPopupWindow(context, callback)
                // Dismissing the window reaches PopupDismissListener with code 3.
                window.setOnDismissListener(PopupDismissListener(fragment, 3))
                return window
            }
            1 -> {
                fragment.navController().navigateUp()
                return Unit
            }
            2 -> {
                val selection = fragment.selectionViewModel()
                // The state keeps its current kind, selected or unselected, and stores the inverse
                // of isAllSelected; for example, when everything is selected it stores false.
                val isSelected = selection.selectionState.value is ListStateSelected
                val state = selection.selectionState
                if (isSelected) {
                    val allSelected = !selection.isAllSelected()
                    state.value = ListStateSelected(-1, 0, allSelected)
                } else {
                    val allSelected = !selection.isAllSelected()
                    state.value = ListStateUnselected(-1, 0, allSelected)
                }
                return Unit
            }
            3 -> {
                fragment.selectionViewModel().selectionState.value = IdleState
                return Unit
            }
            4 -> {
                val sharedItems = fragment.sharedItemsViewModel
                val selected = fragment.selectionViewModel().selectedItems
                // The selection is placed in the shared items view model before navigating.
                sharedItems.items = selected
                fragment.navController().navigate(2131362201)
                return Unit
            }
            5 -> {
                val count = fragment.selectionViewModel().selectedCount.value
                // A null selected count falls back to 1 in the folder navigation arguments.
                val itemCount = count ?: 1
                val folderName = fragment.folderName
                val directions = ActionToOpenFolder(itemCount, "password_folder_detail_fragment", folderName)
                fragment.navController().navigate(directions)
                // Runs after navigate has been called, with code 8 passed as the callback.
                fragment.folderViewModel().handleSelectedItems(
                    fragment.selectionViewModel().selectedItems,
                    PwFolderDetailActions(fragment, 8)
                )
                return Unit
            }
            6 -> {
                fragment.closeScreen()
                return Unit
            }
            7 -> {
                fragment.onSelectAllClick()
                return Unit
            }
            8 -> {
                fragment.exitSelectionMode()
                return Unit
            }
            9 -> {
                // The add-password screen receives a default entry built from the folder name in
                // the fragment's arguments.
                val defaultPasswordDB = getDefaultPasswordDB(fragment.args.folderName)
                val directions = ActionToAddPassword(defaultPasswordDB)
                fragment.navController().navigate(directions)
                return Unit
            }
            10 -> {
                val defaultPasswordDB = getDefaultPasswordDB(fragment.args.folderName)
                val directions = ActionToAddPassword(defaultPasswordDB)
                fragment.navController().navigate(directions)
                return Unit
            }
            else -> {
                // Unknown codes close the screen, as code 6 does.
                fragment.closeScreen()
                return Unit
            }
        }
    }
}
