package selection

/**
 * A list screen's selection state: idle, or items being picked. The first number is the position
 * that changed (negative: the whole list, the flag then saying all or none), the second the count
 * picked.
 */
sealed class SelectionMode

/** No selection: the list shows its plain rows. */
object IdleState : SelectionMode()

/** Picking items for an action (delete, move, share). */
data class ListStateSelected(val count: Int, val selected: Int, val all: Boolean) : SelectionMode()

/** Picking items, the list sorted the other way. */
data class ListStateUnselected(val count: Int, val selected: Int, val all: Boolean) : SelectionMode()

/** Picking items to export. */
data class ListStateExport(val count: Int, val selected: Int, val all: Boolean) : SelectionMode()
