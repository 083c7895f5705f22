package app.util

import android.view.View
import extensions.hideKeyboard

/** The views' helpers under the name the password folder's search uses. */
object ViewExtensions {
    @JvmStatic
    fun hideKeyboard(view: View) = view.hideKeyboard()
}
