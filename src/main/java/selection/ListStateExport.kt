package selection

/** Selecting rows to export them, under the name the list screens' state handler uses. */
typealias ListStateExport = ListStateUnselected
