/*
 * Runs one of the password screen's actions, chosen by the integer code given at construction, and
 * returns the branch result cast to T. The codes cover opening the options popup, selecting or
 * clearing all, moving or deleting the selection, showing the info dialog or copy message,
 * refreshing the layout and opening settings, and any other code opens the add-password screen.
 * Code 0 yields the popup window, so the caller's T must match the branch it asks for.
 */
package password.list

import app.iap.event.ActionToAddPassword
import app.ui.dialog.OptionsPopupWindow
import authenticator.ui.callbacks.PopupDismissListener
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.dialog.TextMessagePopup
import com.cynolia.authenticator.authent.ui.screen.fragment.password.PasswordFragment
import selection.IdleState
import selection.ListStateSelected

class PasswordFragmentAction<T>(
    private val fragment: PasswordFragment,
    private val action: Int
) : () -> T {

    /**
     * T is erased, so the cast is unchecked; a wrong T fails only where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        return when(action) {
            0 -> {
                OptionsPopupWindow(
                    PasswordOptionsListener(fragment),
                    fragment.requireContext(),
                    fragment.preferencesCenter.get(PreferencesCenter.Companion.BooleanPref.PASSWORD_SORT_FOLDER_TOP),
                    false
                ).apply {
                    setOnDismissListener(PopupDismissListener(fragment, 2))
                }
            }
            1 -> {
                // The third argument negates isAllSelected, so a full selection toggles to none
                // and anything less toggles to all.
                fragment.selectionViewModel.selectionMode.value = (
                    ListStateSelected(-1, 0, !fragment.selectionViewModel.isAllSelected())
                )
            }
            2 -> {
                fragment.selectionViewModel.selectionMode.value = IdleState
            }
            3 -> {
                val activityViewModel = fragment.activityViewModel
                // Only password entries are kept; folders in the selection are dropped.
                val selectedList = fragment.selectionViewModel.selectedItems.filterIsInstance<PasswordKeeperDB>().toMutableList()
                // The selected list is stored on activityViewModel before navigating to
                // the folder picker.
                activityViewModel.items = selectedList
                fragment.mainNavigator.navigateTo(R.id.pwChooseFolderFragment)
            }
            4 -> {
                val mainNavigator = fragment.mainNavigator
                // If selectedCount has no value, 1 is passed instead.
                val selectedCount = fragment.selectionViewModel.selectedCount.value
                mainNavigator.navigateWithKey(
                    "PASSWORD_FRAGMENT",
                    selectedCount ?: 1
                )
                // Deletion is handed a code 8 action, which calls updateLayoutState when it is
                // invoked.
                fragment.layoutViewModel.deletePassword(
                    fragment.selectionViewModel.selectedItems.filterIsInstance<PasswordKeeperDB>(),
                    PasswordFragmentAction(fragment, 8)
                )
            }
            5 -> {
                fragment.showInfoDialog()
            }
            6 -> {
                fragment.updateLayoutState()
            }
            7 -> {
                TextMessagePopup(
                    context = fragment.requireContext(),
                    isSuccess = true,
                    anchorView = fragment.binding.root,
                    message = fragment.getString(R.string.copied_to_clipboard)
                ).show()
            }
            8 -> {
                fragment.updateLayoutState()
            }
            9 -> {
                fragment.mainNavigator.navigateToSetting()
            }
            else -> {
                // Any code outside 0 to 9 lands here; the add-password direction gets null.
                val addNotesFragment = ActionToAddPassword(null)
                fragment.mainNavigator.navigateToDirections(addNotesFragment)
            }
        } as T
    }

}
