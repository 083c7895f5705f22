package selection

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel

/** What a list screen has picked: its state, the picked items and their count. */
class SelectionViewModel : BaseViewModel() {
    val state = MutableLiveData<SelectionMode>()
    val selectedCount = MutableLiveData(0)
    val selectedItems = ArrayList<Any?>()
    private var items: List<Any?> = emptyList()

    /** The items that can be picked (the list as shown). */
    fun setItems(list: List<Any?>) {
        items = list
    }

    fun selectAll() {
        selectedItems.clear()
        selectedItems.addAll(items)
        selectedCount.value = selectedItems.size
    }

    fun clearSelection() {
        selectedItems.clear()
        selectedCount.value = 0
    }

    fun isAllSelected(): Boolean = items.isNotEmpty() && selectedItems.containsAll(items)
}
