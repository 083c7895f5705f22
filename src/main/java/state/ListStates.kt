package state

/** The list screens' selecting states under the names the scroll and folder handlers use. */
typealias ListStateSelected = selection.ListStateSelected
typealias ListStateUnselected = selection.ListStateUnselected
