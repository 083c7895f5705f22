package app.ui.dialog

import android.view.View
import com.cynolia.authenticator.authent.data.DuplicateResult
import com.cynolia.authenticator.authent.ui.screen.dialog.BottomDuplicateDialog

class BottomDuplicateClickAction(private val dialog: BottomDuplicateDialog, private val variant: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Variant 0 means CLOSE, 1 means KEEP, and any other value means REPLACE. The result is
        // set before the dialog is dismissed.
        when (variant) {
            0 -> { dialog.duplicateResult = DuplicateResult.CLOSE; dialog.dismiss() }
            1 -> { dialog.duplicateResult = DuplicateResult.KEEP; dialog.dismiss() }
            else -> { dialog.duplicateResult = DuplicateResult.REPLACE; dialog.dismiss() }
        }
    }
}
