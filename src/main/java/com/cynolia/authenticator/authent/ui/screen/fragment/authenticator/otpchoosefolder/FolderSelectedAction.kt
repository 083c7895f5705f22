/*
 * Moves the fragment's selected OTP items into the chosen folder through its view model, then
 * navigates back.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.otpchoosefolder

import com.cynolia.authenticator.authent.data.roomdb.OtpFolder

internal class FolderSelectedAction(val fragment: OtpChooseFolderFragment) : (OtpFolder) -> Unit {

    override fun invoke(folder: OtpFolder) {
        fragment.viewModel.moveOtpToFolder(
            fragment.selectedOtpItems,
            folder
        )
        fragment.navigateBack()
    }
}
