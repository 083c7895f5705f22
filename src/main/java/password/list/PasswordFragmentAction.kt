package password.list

import app.iap.event.ActionToAddPassword
import app.ui.dialog.OptionsPopupWindow
import authenticator.ui.callbacks.PopupDismissListener
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.dialog.TextMessagePopup
import com.cynolia.authenticator.authent.ui.screen.fragment.password.PasswordFragment
import selection.IdleState
import selection.ListStateSelected

/**
 * One invokable per action code, so one class serves every button and callback of
 * PasswordFragment.
 */
class PasswordFragmentAction(
    private val fragment: PasswordFragment,
    private val action: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when(action) {
            0 -> {
                // This branch only builds and returns the popup; it is not shown here.
                OptionsPopupWindow(
                    onMenuItemClick = PasswordOptionsListener(fragment),
                    context = fragment.requireContext(),
                    isSortFolderTop = fragment.preferencesCenter.get(PreferencesCenter.Companion.BooleanPref.PASSWORD_SORT_FOLDER_TOP),
                    isHaveMoreFeatures = false
                ).apply {
                    setOnDismissListener(PopupDismissListener(fragment, 2))
                }
            }
            1 -> {
                // The third argument negates the current selection state, so repeated calls switch
                // selection on and off.
                fragment.selectionViewModel.listStateLiveData.l(
                    ListStateSelected(-1, 0, !fragment.selectionViewModel.isSelectionActive())
                )
            }
            2 -> {
                // IdleState ends selection; the adapter treats every other state as selection.
                fragment.selectionViewModel.listStateLiveData.l(IdleState)
            }
            3 -> {
                val activityViewModel = fragment.activityViewModel
                val selectedList = fragment.selectionViewModel.selectedList
                // The selected list is stored on activityViewModel before navigating to
                // homeFragment.
                activityViewModel.items = selectedList
                fragment.mainNavigator.navigateTo(R.id.homeFragment)
            }
            4 -> {
                val mainNavigator = fragment.mainNavigator
                val selectedCount = fragment.selectionViewModel.selectedCountLiveData.d()
                mainNavigator.navigateWithKey(
                    "PASSWORD_FRAGMENT",
                    selectedCount ?: 1
                )
                // Action 8 is passed as the callback, which calls updateLayoutState.
                fragment.layoutViewModel.f(
                    fragment.selectionViewModel.selectedList,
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
                    isHideStatusBar = true,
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
                // Every unlisted code, including 10 and above, opens add-password with a null
                // argument.
                val addNotesFragment = ActionToAddPassword(null)
                fragment.mainNavigator.navigateToDirections(addNotesFragment)
            }
        }
    }

}
