/*
 * Runs the new-folder dialog's buttons. Variant 0 only dismisses; any other variant first
 * publishes folderName as a fragment result, then dismisses.
 */
package app.ui.dialog

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.cynolia.authenticator.authent.ui.screen.dialog.CreateNewFolderDialog

class CreateNewFolderClickAction(private val dialog: CreateNewFolderDialog, private val variant: Int) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> dialog.dismiss()
            else -> {
                // The request key embeds keyResult, so "abc" gives "new_folder_result_key-abc",
                // and the receiver must listen on that exact key.
                dialog.setFragmentResult("new_folder_result_key-" + dialog.keyResult, bundleOf("data" to dialog.folderName))
                dialog.dismiss()
            }
        }
    }
}
