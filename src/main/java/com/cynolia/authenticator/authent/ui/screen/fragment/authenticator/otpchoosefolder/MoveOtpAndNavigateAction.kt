package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.otpchoosefolder

internal class MoveOtpAndNavigateAction(val fragment: OtpChooseFolderFragment) : () -> Unit {

    override fun invoke() {
        // No target folder: the items are moved out of any folder
        fragment.viewModel.moveOtpToFolder(
            fragment.selectedOtpItems,
            null
        )

        // Unlike picking a folder, this returns to the start screen rather than the previous one.
        fragment.mainNavigator.navigateToStart()
    }
}
