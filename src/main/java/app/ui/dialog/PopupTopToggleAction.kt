/*
 * Updates the binding's folder-on-top flag, reports the same value to the popup's listener and
 * dismisses. Variant 0 passes true, and any other variant passes false.
 */
package app.ui.dialog

import app.ui.binding.PopupOptionsBinding

class PopupTopToggleAction(private val binding: PopupOptionsBinding, private val popup: OptionsPopupWindow, private val variant: Int) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> { binding.setFolderOnTop(true); popup.clickListener.onFolderOnTopChanged(true); popup.dismiss() }
            else -> { binding.setFolderOnTop(false); popup.clickListener.onFolderOnTopChanged(false); popup.dismiss() }
        }
    }
}
