/*
 * Shows the overlay layout as a dialog that fills the window over a transparent background.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import app.ui.binding.OverlayBinding

class FullScreenTransparentDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogBinding = OverlayBinding.inflate(layoutInflater)
        setContentView(dialogBinding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The dialog is not cancelable, so back presses and outside touches do not close it;
        // whoever shows it must call dismiss.
        setCancelable(false)
    }
}
