package app.di.executor

import android.os.SystemClock
import android.view.View

/**
 * The view adapters the binding classes and screens call: visibility, the selected and activated
 * states that drive the views' state-list colours, and click listeners that run a callback.
 */
object BindingAdapters {

    /** Taps closer together than this on one view run the callback once. */
    private const val CLICK_INTERVAL_MS = 500L

    /** Shows the view, or takes it out of the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setSelected(view: View, selected: Boolean) {
        view.isSelected = selected
    }

    @JvmStatic
    fun setActivatedState(view: View, activated: Boolean) {
        view.isActivated = activated
    }

    /** The activated state under the name the screen bindings use. */
    @JvmStatic
    fun setActive(view: View, active: Boolean) = setActivatedState(view, active)

    /** The activated state under the name the form bindings use. */
    @JvmStatic
    fun applyState(view: View, active: Boolean) = setActivatedState(view, active)

    /** Runs the callback on every tap. */
    @JvmStatic
    fun setOnClick(view: View, action: () -> Any?) {
        view.setOnClickListener { action() }
    }

    /** Runs the callback on a tap, ignoring repeated taps that follow within the click interval. */
    @JvmStatic
    fun setSafeClick(view: View, action: () -> Any?) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= CLICK_INTERVAL_MS) {
                lastClick = now
                action()
            }
        }
    }

    /** The repeated-tap guard under the name the list screens use. */
    @JvmStatic
    fun setDebouncedClick(view: View, action: () -> Any?) = setSafeClick(view, action)
}
