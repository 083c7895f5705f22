package extensions

import android.view.View
import androidx.constraintlayout.widget.Group

/** A click on the view runs [action]: the app's click listener in call form, `view { ... }`. */
operator fun View.invoke(action: () -> Any?) = setDebouncedClick(action)

/** A click on any view of the group runs [action]: the group acts as one button. */
fun Group.setAllOnClick(action: () -> Any?) {
    val root = rootView
    referencedIds.forEach { id -> root.findViewById<View>(id)?.setDebouncedClick(action) }
}

/** The app's click listener in static form. */
object ViewClicks {
    @JvmStatic
    fun setOnSingleClick(view: View, action: () -> Any?) = view.setDebouncedClick(action)
}
