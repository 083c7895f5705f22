package extensions

import android.os.SystemClock
import android.view.View

/**
 * The app's click listener: it runs [action] on a click unless the last accepted click on the
 * same view was less than [interval] milliseconds before, so a double tap acts once.
 */
fun View.setDebouncedClick(interval: Long = 500L, action: () -> Any?) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            action()
        }
    }
}

/** The same debounced click for an action that takes the clicked view. */
fun View.setDebouncedViewClick(interval: Long = 500L, action: (View) -> Unit) {
    setDebouncedClick(interval) { action(this) }
}

/** The click listener with the usual interval, for an action passed as a value. */
fun View.setDebouncedClick(action: () -> Any?) = setDebouncedClick(500L, action)

/** The click listener on every view a constraint [Group] holds. */
fun androidx.constraintlayout.widget.Group.setDebouncedClick(action: () -> Any?) {
    val parent = parent as? View ?: return
    referencedIds.forEach { id -> parent.findViewById<View>(id)?.setDebouncedClick(500L, action) }
}
