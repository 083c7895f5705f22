package session

import app.installation.ToggleCallback

/** A session switch whose listener InstallationTask type 2 tells the new state. */
class SessionToggle(@JvmField val listener: ToggleCallback)

/**
 * A session timeout: while running and enabled, [timeoutTask] is posted on [handler] to run after
 * five minutes; InstallationTask type 3 turns it on and off.
 */
class SessionTimer(@JvmField val handler: Any?, @JvmField val timeoutTask: Any?) {
    @JvmField
    var enabled = false

    @JvmField
    var running = false
}
