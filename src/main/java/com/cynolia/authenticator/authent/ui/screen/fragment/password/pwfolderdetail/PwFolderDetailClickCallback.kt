package com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail

import popup.ItemPopupListener
import selection.ListStateSelected

/**
 * The password folder's menu: edit starts picking entries, export exports the whole folder, delete
 * asks to delete the folder with its entries.
 */
class PwFolderDetailClickCallback(private val fragment: PwFolderDetailFragment) : ItemPopupListener {
    override fun onEdit() = fragment.viewModel.changeMode(ListStateSelected(-1, 0, false))

    override fun onExport() = fragment.prepareExportQr(true)

    override fun onDelete() = fragment.showConfirmDialog(true)
}
