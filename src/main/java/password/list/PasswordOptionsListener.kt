package password.list

import app.iap.event.ActionShowDialogNewFolder
import app.ui.dialog.OptionsPopupListener
import com.cynolia.authenticator.authent.data.roomdb.PasswordData
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.password.PasswordFragment
import selection.ListStateExport
import selection.ListStateSelected
import sort.FolderSortComparator

/**
 * The password tab's options popup: edit picks entries, new folder opens the folder dialog,
 * export picks entries to export, and the folders-on-top switch is saved and re-sorts the list.
 */
class PasswordOptionsListener(private val fragment: PasswordFragment) : OptionsPopupListener {
    override fun onEdit() {
        fragment.selectionViewModel.selectionMode.value = ListStateSelected(-1, 0, false)
    }

    override fun onNewFolder() {
        fragment.mainNavigator.navigateToDirections(ActionShowDialogNewFolder("PASSWORD_FRAGMENT"))
    }

    override fun onExport() {
        fragment.selectionViewModel.selectionMode.value = ListStateExport(-1, 0, false)
    }

    override fun onFolderOnTopChanged(checked: Boolean) {
        fragment.preferencesCenter.put(PreferencesCenter.Companion.BooleanPref.PASSWORD_SORT_FOLDER_TOP, checked)
        fragment.passwordViewModel.isAscending = !checked
        val adapter = fragment.passwordDataAdapter
        val sorted: List<PasswordData> = adapter.currentList.sortedWith(FolderSortComparator(if (checked) 15 else 16))
        adapter.submitList(sorted)
    }
}
