/*
 * The six list-screen states, with no resource id attached.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

enum class LayoutState {NORMAL, NO_DATA, SEARCHING, SEARCH_EMPTY, EDITING, EXPORTING }
