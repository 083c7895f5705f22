package listselection

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.cynolia.authenticator.authent.ui.screen.viewmodel.LayoutState

/**
 * A list screen's layout state. While no items are being picked it follows the list and the
 * search: an open search shows SEARCHING (SEARCH_EMPTY when nothing matches), else an empty list
 * NO_DATA, else NORMAL.
 */
class ListViewModel : BaseViewModel() {
    val isEmpty = MutableLiveData<Boolean>()
    val items = MutableLiveData<List<Any?>>()

    /** The search bar is open. */
    val searchFocused = MutableLiveData(false)

    /** A query is typed. */
    val isSearching = MutableLiveData(false)

    /** The query matches nothing. */
    val emptyState = MutableLiveData<Boolean?>()

    val layoutState = MediatorLiveData<LayoutState>().apply {
        addSource(isEmpty) { update() }
        addSource(searchFocused) { update() }
        addSource(emptyState) { update() }
    }

    private fun update() {
        val current = layoutState.value
        if (current == LayoutState.EDITING || current == LayoutState.EXPORTING) return
        layoutState.value = when {
            searchFocused.value == true ->
                if (emptyState.value == true) LayoutState.SEARCH_EMPTY else LayoutState.SEARCHING
            isEmpty.value == true -> LayoutState.NO_DATA
            else -> LayoutState.NORMAL
        }
    }
}
