package listselection

/** The list screens' selection types under the names the selection base uses. */
typealias SelectionState = selection.SelectionMode
typealias IdleState = selection.IdleState
typealias ListStateSelected = selection.ListStateSelected
typealias ListStateUnselected = selection.ListStateUnselected
typealias SelectionViewModel = selection.SelectionViewModel

/** The selection state under the name the selection base uses. */
val SelectionViewModel.state get() = selectionMode

/** The rows that can be selected, under the name the password list uses. */
fun SelectionViewModel.setItems(list: List<Any?>) = submitList(list)
