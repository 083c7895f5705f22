package app.transition

import android.view.View

/** Shows or hides the views a fragment transition moves. */
object TransitionViews {
    @JvmStatic
    fun setVisibility(views: ArrayList<View>, visibility: Int) {
        for (view in views) {
            view.visibility = visibility
        }
    }
}
