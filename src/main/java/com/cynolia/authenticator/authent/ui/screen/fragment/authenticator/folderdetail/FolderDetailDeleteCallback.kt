/*
 * Deletes one row's account: the fragment is told one deletion started, then a coroutine removes
 * it; a position outside the list does nothing.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.folderdetail

import androidx.lifecycle.lifecycleScope
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import kotlinx.coroutines.launch

class FolderDetailDeleteCallback(
    private val f: FolderDetailFragment,
) : (Int, OtpAuthDB) -> Unit {

    override fun invoke(position: Int, otpAuthDB: OtpAuthDB) {
        val auth = f.viewModel.otpList.getOrNull(position) ?: return
        val finalAction = 1
        f.onDeleteStart(finalAction)
        f.lifecycleScope.launch { deleteOtpAuthAt(f, auth) }
    }
}
