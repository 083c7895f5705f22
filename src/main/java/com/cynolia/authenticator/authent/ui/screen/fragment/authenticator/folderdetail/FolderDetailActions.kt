package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.folderdetail

import app.otp.list.OtpTokenItem
import app.ui.fragment.HomeViewModel
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.ui.screen.viewmodel.deleteOtpAuthFolderAndNotify
import selection.IdleState

// The folder screen's work, as its click, delete and menu handlers call it.

/** The QR images of the folder's accounts ([all]) or of the selected ones, on the export screen; the selection ends. */
suspend fun prepareExportQr(all: Boolean, f: FolderDetailFragment) {
    val accounts = if (all) f.viewModel.otpList else f.selectionViewModel.selectedItems.filterIsInstance<OtpAuthDB>()
    if (accounts.isEmpty()) return
    f.viewModel.encodeDataToPhoto(accounts, f.folderName).collect { photos ->
        f.sharedViewModel.exportType = HomeViewModel.ExportType.AUTHENTICATOR_CODE
        f.sharedViewModel.selectedItems = photos
        f.selectionViewModel.selectionMode.value = IdleState
        f.mainNavigator.navigateTo(R.id.exportQrFragment)
    }
}

/** Deletes the selected accounts once the confirm sheet says so; the selection then ends. */
suspend fun deleteMultiOtpAuth(f: FolderDetailFragment) {
    f.viewModel.deleteOtpAuths(ArrayList(f.selectionViewModel.selectedItems)) { f.selectionViewModel.selectionMode.value = IdleState }
}

/** Deletes one account once the confirm sheet says so. */
suspend fun deleteOtpAuthAt(f: FolderDetailFragment, auth: OtpAuthDB) {
    f.viewModel.deleteOtpAuths(listOf(auth)) {}
}

/** Works out the folder's codes now and shows each on its row. */
suspend fun updateToken(f: FolderDetailFragment) {
    f.viewModel.updateOtpAuths(f.viewModel.otpList).collect { item ->
        val adapter = f.listOtpAuthAdapter
        val position = adapter.differ.currentList.indexOf(item)
        if (position >= 0) adapter.notifyItemChanged(position, OtpTokenItem(item.token))
    }
}

/**
 * Deletes the folder and its accounts once the confirm sheet says so, then leaves the folder for
 * the list, past the sheet whether or not its dismissal has left the back stack yet.
 */
suspend fun deleteOtpAuthFolder(f: FolderDetailFragment) {
    f.viewModel.deleteOtpAuthFolderAndNotify(f.folderName) { f.mainNavigator.popBackStackTo(R.id.homeFragment) }
}

