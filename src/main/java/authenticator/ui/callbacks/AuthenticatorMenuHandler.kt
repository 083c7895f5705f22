/*
 * Reacts to choices in the authenticator screen's options menu. Export and edit each push a new
 * list state into the fragment's list state view model: unselected for export, selected for edit.
 * The folder-on-top switch is saved to preferences, copied to the view model and applied at once
 * by re-sorting the adapter's list. New folder opens the folder dialog.
 */
package authenticator.ui.callbacks

import app.iap.event.ActionShowDialogNewFolder
import app.ui.dialog.OptionsPopupListener as AuthenticatorMenuCallback
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment
import selection.ListStateSelected
import selection.ListStateUnselected
import sort.FolderSortComparator

class AuthenticatorMenuHandler(
    private val fragment: AuthenticatorFragment,
) : AuthenticatorMenuCallback {
    override fun onExport() {
        fragment.listStateViewModel.listState.value =
            ListStateUnselected(
                -1,
                0,
                false,
            )
    }

    override fun onEdit() {
        fragment.listStateViewModel.listState.value =
            ListStateSelected(
                -1,
                0,
                false,
            )
    }

    override fun onFolderOnTopChanged(checked: Boolean) {
        fragment.preferencesCenter.put(
            PreferencesCenter.Companion.BooleanPref.AUTHENTICATOR_SORT_FOLDER_TOP,
            checked,
        )
        fragment.viewModel.sortFolderTop = checked

        val adapter = fragment.homeDataAdapter
        val sortMode = if (checked) 1 else 2
        val currentList = adapter.differ.currentList
        // A checked switch sorts with FolderSortComparator(3) and an unchecked one with
        // FolderSortComparator(4). sortedWith returns a new list, so the adapter's current list is
        // not reordered in place.
        val sortedList = if (sortMode == 1) {
            currentList.sortedWith(FolderSortComparator(3))
        } else {
            currentList.sortedWith(FolderSortComparator(4))
        }
        adapter.submitList(sortedList)
        adapter.notifyDataSetChanged()
    }

    override fun onNewFolder() {
        // The same name is the suffix of the result key that FolderInputResultListener clears when
        // the new folder dialog returns.
        val currentPath = "AuthenticatorFragment"
        val navDirections = ActionShowDialogNewFolder(currentPath)
        fragment.mainNavigator.navigateToDirections(navDirections)
    }
}
