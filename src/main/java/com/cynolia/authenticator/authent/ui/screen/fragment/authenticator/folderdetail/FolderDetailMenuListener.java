package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.folderdetail;

import popup.ItemPopupListener;

import androidx.lifecycle.k_2;

import java.util.Collection;

public final class FolderDetailMenuListener implements ItemPopupListener {
    public final FolderDetailFragment fragment;

    public FolderDetailMenuListener(FolderDetailFragment folderDetailFragment) {
        this.fragment = folderDetailFragment;
    }

    @Override
    public final void onDeleteClick() {
        FolderDetailFragment fragment = this.fragment;
        // The selection is cleared before the delete coroutine is launched, not after it finishes.
        fragment.setSelectedPosition(-1);
        kotlinx.coroutines.a_2.j(k_2.i(fragment), null, null, new FolderDetailFragment$popupMoreOption$2$1$onClickDelete$1(fragment, null), 3);
    }

    @Override
    public final void onExportQrClick() {
        FolderDetailFragment fragment = this.fragment;
        // Export is skipped when the folder has no items.
        if (!((Collection) fragment.getItemAdapter().items).isEmpty()) {
            kotlinx.coroutines.a_2.j(k_2.i(fragment), null, null, new FolderDetailFragment$prepareExportQr$1(true, fragment, null), 3);
        }
    }

    @Override
    public final void onDialogClick() {
        FolderDetailFragment fragment = this.fragment;
        // The list state changes only when there is at least one item; an empty folder leaves it
        // as it is.
        if (!((Collection) fragment.getItemAdapter().items).isEmpty()) {
            fragment.getFolderViewModel().listState.l(new state.ListStateSelected(-1, 0, false));
        }
    }
}
