/*
 * Handles one item popup row: variant 0 is edit, 1 is export, and any other value is delete. The
 * listener runs before the popup dismisses.
 */
package app.ui.dialog

class ItemPopupClickAction(private val popup: ItemPopupWindow, private val variant: Int) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> { popup.listener.onEdit(); popup.dismiss() }
            1 -> { popup.listener.onExport(); popup.dismiss() }
            else -> { popup.listener.onDelete(); popup.dismiss() }
        }
    }
}
