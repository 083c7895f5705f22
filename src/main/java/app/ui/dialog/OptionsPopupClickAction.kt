/*
 * Handles the options popup's edit, new-folder and export rows. While suppressed is true, edit and
 * export only dismiss, but new folder always calls its listener.
 */
package app.ui.dialog

class OptionsPopupClickAction(private val sheet: OptionsPopupWindow, private val variant: Int) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> { if (!sheet.suppressed) sheet.clickListener.onEdit(); sheet.dismiss() }
            1 -> { sheet.clickListener.onNewFolder(); sheet.dismiss() }
            else -> { if (!sheet.suppressed) sheet.clickListener.onExport(); sheet.dismiss() }
        }
    }
}
