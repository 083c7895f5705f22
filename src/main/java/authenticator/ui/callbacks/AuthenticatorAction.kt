/*
 * Runs one UI action for an AuthenticatorFragment each time it is invoked, with type choosing the
 * action. The actions are: opening a "home" folder built from the current selection, navigating to
 * a tutorial answer or to another destination, leaving selection mode, opening folder creation,
 * building the sort popup, showing a text popup, refreshing the layout, or showing the info
 * dialog. AuthenticatorCallback runs type 7 after each search filter, and SearchViewClickAction
 * type 1 shows a popup that the fragment provides.
 */
package authenticator.ui.callbacks

import app.iap.event.ActionToAnswerDetail
import selection.IdleState
import app.ui.binding.MotionSearchBinding
import app.ui.dialog.OptionsPopupWindow
import com.cynolia.authenticator.authent.data.TutorialQuestions
import com.cynolia.authenticator.authent.data.roomdb.OtpFolder
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.dialog.TextMessagePopup
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment

class AuthenticatorAction(
    val fragment: AuthenticatorFragment,
    val type: Int
) : Function0<Any> {

    // Type 5 returns the created sort popup; every other type returns Unit.
    override fun invoke(): Any {
        when(type) {
            0 -> {
                // A missing selected count falls back to 0.
                val counterCheck = (fragment.getSelectionState().selectedCount.value) ?: 0

                // The cast requires selectedItems to be an ArrayList of OtpAuthDB at runtime,
                // otherwise it throws.
                val selectedFolder = OtpFolder(
                    "home",
                    counterCheck,
                    fragment.getSelectionState().selectedItems as ArrayList<OtpAuthDB>
                )
                // The folder is stored before navigating, so it is already in place when the
                // destination opens.
                fragment.sharedViewModel.selectedFolder = selectedFolder

                fragment.mainNavigator.navigateTo(2131362183)
            }
            1 -> {
                val question = TutorialQuestions.QUESTION_6
                val sAction = ActionToAnswerDetail(question)

                fragment.mainNavigator.navigateToDirections(sAction)
            }
            2 -> {
                fragment.mainNavigator.navigateTo(2131362176)
            }
            3 -> {
                // Setting IdleState ends any selection in progress.
                fragment.getSelectionState().selectionState.value = IdleState
            }
            4 -> {
                fragment.mainNavigator.navigateToCreateUpdateFolder(fragment.parentFragmentManager, "")
            }
            5 -> {
                val onMenuItemClick = AuthenticatorMenuHandler(fragment)
                val context = fragment.requireContext()
                val isSortFolderToTop = fragment.preferencesCenter.get(
                    PreferencesCenter.Companion.BooleanPref.AUTHENTICATOR_SORT_FOLDER_TOP
                )

                return OptionsPopupWindow(
                    onMenuItemClick,
                    context,
                    isSortFolderToTop,
                    true
                ).apply {
                    // Type 0 of PopupDismissListener restores ivMenu to full opacity once the
                    // popup closes.
                    setOnDismissListener(PopupDismissListener(fragment, 0))
                }
            }
            6 -> {
                TextMessagePopup(
                    fragment.requireContext(),
                    true,
                    (fragment.getBinding() as MotionSearchBinding).root,
                    fragment.getString(2131886108)
                ).show()
            }
            7 -> {
                fragment.updateLayoutState()
            }
            8 -> {
                fragment.showInfoDialog()
            }
            else -> {
                fragment.showInfoDialog()
            }
        }
        return Unit
    }

}
