/*
 * Runs one of three folder-picker actions, chosen by caseId.
 */
package folderpicker

import app.iap.event.ActionShowDialogNewFolder
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwchoosefolder.PwChooseFolderFragment

class FolderActionCallback(
    val fragment: PwChooseFolderFragment,
    val caseId: Int,
) : (() -> Unit) {
    override fun invoke() {
        when (caseId) {
            0 -> {
                fragment.dismiss()
            }
            // Moves the selected passwords to the folder keyed "pw_home", then closes the dialog.
            1 -> {
                fragment.passwordViewModel.value
                    .movePasswordToFolder(fragment.selectedPwItems, "pw_home")
                fragment.dismiss()
            }
            else -> {
                // Any other caseId, including a negative one, opens the new-folder dialog.
                fragment.mainNavigator.navigateToDirections(
                    ActionShowDialogNewFolder("PASSWORD_CHOOSE_FOLDER"))
            }
        }
    }
}
