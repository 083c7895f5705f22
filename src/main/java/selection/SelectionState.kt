package selection

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel

/**
 * The selection state of a list screen: idle, selecting rows to act on them ([ListStateSelected])
 * or selecting rows to export them ([ListStateUnselected]). The selecting states carry the
 * position that changed (negative for the whole list), the selected count and whether "all" is
 * asked for.
 */
sealed class SelectionMode {
    companion object {
        /** No selection: the same state as [IdleState]. */
        val Inactive: SelectionMode get() = IdleState
    }
}

/** No selection is going on. */
object IdleState : SelectionMode()

/** Rows are being selected to delete or move them. */
data class ListStateSelected(val position: Int, val count: Int, val all: Boolean) : SelectionMode()

/** Rows are being selected to export them. */
data class ListStateUnselected(val position: Int, val count: Int, val all: Boolean) : SelectionMode()

/** A list screen's selection: its state, the rows that can be selected and those selected. */
class SelectionViewModel : BaseViewModel() {
    val selectionMode = MutableLiveData<SelectionMode>()
    val selectedCount = MutableLiveData(0)
    val selectedItems = ArrayList<Any?>()
    private var items: List<Any?> = emptyList()

    /** The state under the name the list actions use. */
    val selectionState get() = selectionMode

    /** The state under the name the options menu uses. */
    val listState get() = selectionMode

    /** The rows that can be selected; selected rows no longer listed are dropped. */
    fun submitList(list: List<Any?>) {
        items = list
        if (selectedItems.retainAll(list.toSet())) selectedCount.value = selectedItems.size
    }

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

    /** Adds the row when it is not selected, else removes it. */
    fun toggle(item: Any?) {
        if (!selectedItems.remove(item)) selectedItems.add(item)
        selectedCount.value = selectedItems.size
    }
}
