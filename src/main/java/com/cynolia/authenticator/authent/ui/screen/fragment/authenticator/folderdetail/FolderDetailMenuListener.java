/*
 * Relays the folder-detail popup menu's delete, export and edit choices to the owning
 * FolderDetailFragment. Export and edit are ignored when the fragment's item adapter holds no
 * items, while delete always proceeds.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.folderdetail;

import popup.ItemPopupListener;

import java.util.Collection;

public final class FolderDetailMenuListener implements ItemPopupListener {
    public final FolderDetailFragment fragment;

    public FolderDetailMenuListener(FolderDetailFragment folderDetailFragment) {
        this.fragment = folderDetailFragment;
    }

    @Override
    public final void onDelete() {
        FolderDetailFragment fragment = this.fragment;
        // The selected position is reset to -1 before the folder is deleted.
        fragment.setSelectedPosition(-1);
        fragment.deleteFolder();
    }

    @Override
    public final void onExport() {
        FolderDetailFragment fragment = this.fragment;
        if (fragment.getItemAdapter().getItemCount() != 0) {
            fragment.exportFolder();
        }
    }

    @Override
    public final void onEdit() {
        FolderDetailFragment fragment = this.fragment;
        if (fragment.getItemAdapter().getItemCount() != 0) {
            // Switches the view model's list state to a selected state, which observers of
            // getListState react to.
            fragment.getFolderViewModel().getListState().setValue(new selection.ListStateSelected(-1, 0, false));
        }
    }
}
