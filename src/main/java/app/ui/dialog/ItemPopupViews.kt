package app.ui.dialog

import android.widget.TextView
import app.ui.binding.AbstractToggleBinding

/*
 * The folder menu's names for the rows and value of its binding (popup_small_menu).
 */

val AbstractToggleBinding.tvEdit: TextView get() = primaryText
val AbstractToggleBinding.tvExport: TextView get() = secondaryText
val AbstractToggleBinding.tvDelete: TextView get() = tertiaryText

/** The folder has no entries: the rows that act on entries look disabled. */
fun AbstractToggleBinding.setIsEmpty(isEmpty: Boolean) = setChecked(isEmpty)
