package listselection

/** The list screens' selection types under the names the selection base uses. */
typealias SelectionState = selection.SelectionMode
typealias IdleState = selection.IdleState
typealias ListStateSelected = selection.ListStateSelected
typealias ListStateUnselected = selection.ListStateUnselected
typealias SelectionViewModel = selection.SelectionViewModel
