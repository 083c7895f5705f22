package choosefolder

import app.iap.event.ActionShowDialogNewFolder
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.otpchoosefolder.OtpChooseFolderFragment

/** The folder picker's buttons: 0 cancels, any other opens the new-folder dialog (key CHOOSE_FOLDER). */
class FolderClickListener(private val fragment: OtpChooseFolderFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.navigateBack()
            else -> fragment.mainNavigator.navigateToDirections(ActionShowDialogNewFolder("CHOOSE_FOLDER"))
        }
    }
}
