/*
 * Wraps a callback as a Function0 whose invoke runs it once for every type value.
 */
package app.animation

class CallbackRunner(
    @JvmField val callback: () -> Unit,
    @JvmField val type: Int
) : Function0<Unit> {

    override fun invoke() {
        when (type) {
            0 -> callback.invoke()
            1 -> callback.invoke()
            2 -> callback.invoke()
            3 -> callback.invoke()
            else -> callback.invoke()
        }
    }
}
