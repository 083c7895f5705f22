package concurrent

/** Stands in a frozen buffer's copy for the slot at [index] whose element is still being written (as the coroutines queue's own placeholder). */
internal class Placeholder(@JvmField val index: Int)
