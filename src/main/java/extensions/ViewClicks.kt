package extensions

import android.os.SystemClock
import android.view.View

/**
 * The app's click listener: it runs [action] on a click unless the last accepted click on the
 * same view was less than [interval] milliseconds before, so a double tap acts once.
 */
fun View.setDebouncedClick(interval: Long = 500L, action: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            action()
        }
    }
}

/** The same listener for callers that hand the action over as the only argument. */
fun View.setDebouncedClick(action: () -> Any?) = setDebouncedClick(500L) { action() }
