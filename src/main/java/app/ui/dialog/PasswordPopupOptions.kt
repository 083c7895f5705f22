package app.ui.dialog

import app.ui.binding.PopupOptionsBinding

/** The password list has rows: its options popup shows edit and export as enabled. */
fun PopupOptionsBinding.setHasItems(hasItems: Boolean) = setSelected(hasItems)
