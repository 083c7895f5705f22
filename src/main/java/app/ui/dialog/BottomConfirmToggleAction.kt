package app.ui.dialog

import com.cynolia.authenticator.authent.ui.screen.dialog.BottomConfirmDialog

class BottomConfirmToggleAction(private val dialog: BottomConfirmDialog, private val variant: Int) : () -> Unit {
    override fun invoke() {
        // Variant 0 records false; every other variant records true before the same dismiss call.
        when (variant) {
            0 -> { dialog.selectedData = false; dialog.dismiss() }
            else -> { dialog.selectedData = true; dialog.dismiss() }
        }
    }
}
