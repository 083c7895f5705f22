package password.folder

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import com.cynolia.authenticator.authent.ui.screen.viewmodel.LayoutState
import selection.IdleState
import selection.ListStateSelected
import selection.SelectionMode

/**
 * A password folder's screen: its entries (the folder's placeholder row left out), the search over
 * them, the entries picked and the layout state. Tapping an entry starts picking with it.
 */
class FolderDetailViewModel : BaseViewModel() {
    val selectionMode = MutableLiveData<SelectionMode>(IdleState)
    val selectedCount = MutableLiveData(0)
    val selectedItems = ArrayList<PasswordKeeperDB>()
    val layoutState = MutableLiveData(LayoutState.NORMAL)

    /** The folder's entries. */
    val passwords = MutableLiveData<List<PasswordKeeperDB>>(emptyList())

    /** What the list shows: the entries the search matches. */
    val shown = MutableLiveData<List<PasswordKeeperDB>>(emptyList())

    /** Asks the screen to move the picked entries to another folder. */
    val moveRequest = MutableLiveData<List<PasswordKeeperDB>?>()

    val isSearchActive = MutableLiveData(false)
    val isSearching = MutableLiveData(false)
    val isListEmpty = MutableLiveData(false)

    /** The state under the names the folder's actions use. */
    val selectionState get() = selectionMode

    var items: List<PasswordKeeperDB> = emptyList()
        private set
    private var query = ""

    /** The folder's rows as stored: entries with a user name or a password. */
    fun updateItems(list: List<PasswordKeeperDB>) {
        items = list.filter { it.userName.isNotEmpty() || it.password.isNotEmpty() }
        selectedItems.retainAll(items.toSet())
        selectedCount.value = selectedItems.size
        passwords.value = items
        isListEmpty.value = items.isEmpty()
        search(query)
    }

    /** Sets the selection state; leaving selection drops the picked entries. */
    fun changeMode(mode: Any?) {
        val newMode = mode as? SelectionMode ?: return
        if (newMode == IdleState) clearSelection()
        selectionMode.value = newMode
        updateLayout()
    }

    /** Picks or drops the entry shown at [position]; the first tap starts picking. */
    fun toggleSelection(position: Int) {
        val item = shown.value?.getOrNull(position) ?: return
        if (selectionMode.value == IdleState) changeMode(ListStateSelected(position, 0, false))
        if (!selectedItems.remove(item)) selectedItems.add(item)
        selectedCount.value = selectedItems.size
    }

    fun hasSelectedItems(): Boolean = selectedItems.isNotEmpty()

    fun isAllSelected(): Boolean = items.isNotEmpty() && selectedItems.size == items.size

    fun selectAll() {
        selectedItems.clear()
        selectedItems.addAll(items)
        selectedCount.value = selectedItems.size
    }

    fun clearSelection() {
        selectedItems.clear()
        selectedCount.value = 0
    }

    /** The rows that can be picked, under the name the folder's actions use. */
    fun setItems(list: List<PasswordKeeperDB>) = updateItems(list)

    fun moveSelectedToFolder() {
        moveRequest.value = ArrayList(selectedItems)
    }

    fun onSearchFocusChanged(hasFocus: Boolean) {
        isSearchActive.value = hasFocus || query.isNotEmpty()
        updateLayout()
    }

    /** Shows the entries whose user name or site contains [text], ignoring case and spaces around. */
    fun search(text: String) {
        query = text.trim()
        isSearching.value = query.isNotEmpty()
        shown.value = if (query.isEmpty()) items else items.filter {
            it.userName.contains(query, ignoreCase = true) || it.domain.contains(query, ignoreCase = true)
        }
        updateLayout()
    }

    private fun updateLayout() {
        layoutState.value = when {
            selectionMode.value != IdleState -> LayoutState.EDITING
            isSearchActive.value == true -> if (shown.value.isNullOrEmpty()) LayoutState.SEARCH_EMPTY else LayoutState.SEARCHING
            items.isEmpty() -> LayoutState.NO_DATA
            else -> LayoutState.NORMAL
        }
    }
}
