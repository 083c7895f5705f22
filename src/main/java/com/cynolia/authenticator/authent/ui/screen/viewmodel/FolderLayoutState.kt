/*
 * Pairs each folder-screen state with a resource id through stateId; the constant names match
 * LayoutState.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

import com.cynolia.authenticator.authent.R

enum class FolderLayoutState(val stateId: Int) {
    NORMAL(R.id.stateFolderList),
    NO_DATA(R.id.stateFolderEmpty),
    SEARCHING(R.id.stateFolderSearch),
    SEARCH_EMPTY(R.id.stateFolderSearchEmpty),
    EDITING(R.id.stateFolderEdit),
    EXPORTING(R.id.stateFolderExport)
}
