/*
 * Pairs each password-list state with a resource id through stateId; the constant names match
 * LayoutState.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

import com.cynolia.authenticator.authent.R

enum class PasswordLayoutState(val stateId: Int) {
    NORMAL(R.id.statePasswordList),
    NO_DATA(R.id.statePasswordEmpty),
    SEARCHING(R.id.statePasswordSearch),
    SEARCH_EMPTY(R.id.stateSearchPasswordEmpty),
    EDITING(R.id.statePasswordEdit),
    EXPORTING(R.id.statePasswordExport)
}
