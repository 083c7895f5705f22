package callbacks

/** The start, end and cancel callbacks that the animator listener's type 2 passes an animator's events to. */
interface AnimatorCallbacks {
    /** The animator started. */
    fun onStart()

    /** The animator ended, cancelled or not. */
    fun onEnd()

    /** The animator was cancelled; [onEnd] follows. */
    fun onCancel()
}
