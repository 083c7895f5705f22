package base

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Listener bắt sự kiện hiển thị (OnShowListener) của BottomSheetDialog.
 *
 * Khi dialog hiển thị, đặt peek height của BottomSheet bằng chiều cao của container
 * rồi yêu cầu layout lại từ parent của parent container.
 */
class BottomSheetShowListener(dialog: BottomSheetDialog) :
    DialogInterface.OnShowListener {
    val dialog: Dialog = dialog

    override fun onShow(di: DialogInterface?) {
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheet =
            dialog.findViewById<View>(com.google.android.material.R.id.container)
        // If the container view is not found, the peek height stays unchanged.
        if (bottomSheet != null) {
            // The container's height is only known once the dialog is shown. Using it as the peek
            // height shows the whole container when the sheet opens.
            bottomSheetDialog.behavior.peekHeight = bottomSheet.height

            // Yêu cầu layout lại để áp dụng peek height mới.
            bottomSheet.parent.parent.requestLayout()
        }
    }
}
