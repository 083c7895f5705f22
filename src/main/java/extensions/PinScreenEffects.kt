package extensions

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Shakes the view sideways once, the PIN screens' sign of a wrong entry. */
fun View.shake() {
    ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, 24f, -24f, 16f, -16f, 8f, -8f, 0f)
        .setDuration(400L)
        .start()
}

/** Hides the soft keyboard of the activity [context] belongs to. */
fun hideKeyboard(context: Context) {
    var base: Context? = context
    while (base is ContextWrapper && base !is Activity) base = base.baseContext
    val activity = base as? Activity ?: return
    val view = activity.currentFocus ?: activity.window.decorView
    context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Hides the soft keyboard of the fragment's activity. */
fun Fragment.hideKeyboard() = hideKeyboard(requireContext())
