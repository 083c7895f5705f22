/*
 * Pairs each home-list state with a resource id through stateId; the constant names match
 * LayoutState.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

import com.cynolia.authenticator.authent.R

enum class HomeLayoutState(val stateId: Int) {
    NORMAL(R.id.stateList),
    NO_DATA(R.id.stateEmpty),
    SEARCHING(R.id.stateSearch),
    SEARCH_EMPTY(R.id.stateSearchEmpty),
    EDITING(R.id.stateEdit),
    EXPORTING(R.id.stateExport)
}
