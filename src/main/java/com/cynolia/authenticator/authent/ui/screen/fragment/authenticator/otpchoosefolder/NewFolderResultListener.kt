/*
 * Handles the name returned for a new folder. A non-empty name is inserted as a folder and the
 * confirm dialog is shown with true. Otherwise the dialog is shown with false.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.otpchoosefolder

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener

internal class NewFolderResultListener(
    val hostFragment: Fragment,
    val fragment: OtpChooseFolderFragment
) :
    FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val folderName = "${result.getString("data")}"
        if (folderName.isNotEmpty()) {
            fragment.viewModel.insertNewFolder(folderName)
            fragment.showConfirmDialog(true)
        } else {
            fragment.showConfirmDialog(false)
        }

        // Clears the result still stored for this key on the activity's fragment manager.
        hostFragment.activity?.supportFragmentManager?.clearFragmentResult("new_folder_result_key-CHOOSE_FOLDER")
    }
}
