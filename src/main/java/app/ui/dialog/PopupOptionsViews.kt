package app.ui.dialog

import android.widget.TextView
import app.ui.binding.PopupOptionsBinding

// The names the options popup gives popup_more_options's views and bound values.

val PopupOptionsBinding.tvEdit: TextView get() = valueView
val PopupOptionsBinding.tvExport: TextView get() = subtitleView
val PopupOptionsBinding.tvNewFolder: TextView get() = footerView
val PopupOptionsBinding.tvFolderTop: TextView get() = informationView
val PopupOptionsBinding.tvAccTop: TextView get() = titleView

/** Folders or accounts first: the matching item shows as chosen. */
fun PopupOptionsBinding.setFolderOnTop(folderOnTop: Boolean) = setExpanded(folderOnTop)

fun PopupOptionsBinding.setEditVisible(visible: Boolean) = setActive(visible)

/** Edit and export look enabled while the list has rows. */
fun PopupOptionsBinding.setSelected(selected: Boolean) = setChecked(selected)
