package folderpicker

import android.view.View
import android.widget.TextView
import app.ui.binding.ImageTextBinding

/** A folder row's names for the views of its binding (item_folder_name). */
val ImageTextBinding.gapLine: View get() = iconView
val ImageTextBinding.nameText: TextView get() = titleView
