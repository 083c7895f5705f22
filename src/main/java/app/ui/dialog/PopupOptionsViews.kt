package app.ui.dialog

import android.widget.TextView
import app.ui.binding.PopupOptionsBinding

/*
 * The options popup's names for the rows and values of its binding (popup_more_options).
 */

val PopupOptionsBinding.tvEdit: TextView get() = titleView
val PopupOptionsBinding.tvNewFolder: TextView get() = subtitleView
val PopupOptionsBinding.tvExport: TextView get() = valueView
val PopupOptionsBinding.tvFolderTop: TextView get() = informationView
val PopupOptionsBinding.tvAccTop: TextView get() = footerView

/** Folders are sorted on top: the folders-on-top row is the ticked one. */
fun PopupOptionsBinding.setFolderOnTop(folderOnTop: Boolean) = setExpanded(folderOnTop)

/** The list has entries: the rows that act on entries (edit, export) are shown. */
fun PopupOptionsBinding.setHasItems(hasItems: Boolean) = setActive(hasItems)

/** The screen offers its own edit row. */
fun PopupOptionsBinding.setEditVisible(editVisible: Boolean) = setChecked(editVisible)
