/*
 * Maps an action id to work on the fragment's lifecycle scope: ids 0 and 1 launch a QR export, and
 * any other id starts deleting the selection.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.folderdetail

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class FolderDetailClickCallback(
    private val f: FolderDetailFragment,
    private val actionId: Int,
) : () -> Unit {

    override fun invoke() {
        when (actionId) {
            0 -> f.lifecycleScope.launch { prepareExportQr(false, f) }
            1 -> f.lifecycleScope.launch { prepareExportQr(false, f) }
            else -> {
                // Uses 1 when the selection count has no value yet.
                val finalAction = f.selectionViewModel.selectedCount.value ?: 1
                f.onDeleteStart(finalAction)
                f.lifecycleScope.launch { deleteMultiOtpAuth(f) }
            }
        }
    }
}
