package utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

/*
 * Colours as the IAP07 paywall passes them: hex strings for its price lines, and the status
 * bar's colour set from the screen.
 */

/** The colour as "#AARRGGBB". */
fun Int.toColorHex(): String = String.format("#%08X", this)

/** The colour resource [id] as "#AARRGGBB". */
fun Context.getColorHex(@ColorRes id: Int): String = AppResourceUtils.getColor(this, id).toColorHex()

/** Colours the status bar behind this screen ([AppResourceUtils.setStatusBarColor]). */
fun Fragment.setStatusBarColor(@ColorRes id: Int) = AppResourceUtils.setStatusBarColor(id, this)
