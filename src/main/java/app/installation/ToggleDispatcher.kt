package app.installation

/** A switch state handed on to its callback on the thread the InstallationTask runs on (type 0). */
class ToggleDispatcher(@JvmField val callback: ToggleCallback)

/** Told the new state of a switch. */
fun interface ToggleCallback {
    fun onToggle(enabled: Boolean)
}
