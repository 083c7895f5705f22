/*
 * Builds the options popup menu. Binding flags decide whether the edit row shows and which
 * top-order choice is marked, and each row is wired to an action that calls clickListener and then
 * dismisses the popup.
 */
package app.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.ui.binding.PopupOptionsBinding
import extensions.setDebouncedClick as setClickAction

class OptionsPopupWindow(val clickListener: OptionsPopupListener, context: Context, folderOnTop: Boolean, editVisible: Boolean) : PopupWindow(context) {
    val binding: PopupOptionsBinding
    val popLayout: View
    /**
     * Read by OptionsPopupClickAction; when true, edit and export taps call no listener method.
     */
    var suppressed: Boolean = false

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PopupOptionsBinding.inflate(inflater)
        contentView = binding.root
        binding.setEditVisible(editVisible); binding.setFolderOnTop(folderOnTop)
        width = ViewGroup.LayoutParams.WRAP_CONTENT; height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true; isFocusable = true; elevation = 10.0f
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popLayout = contentView
        // Measuring with UNSPECIFIED specs gives popLayout a measured size before the popup is
        // shown.
        popLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        binding.tvEdit.setClickAction(OptionsPopupClickAction(this, 0))
        binding.tvNewFolder.setClickAction(OptionsPopupClickAction(this, 1))
        binding.tvExport.setClickAction(OptionsPopupClickAction(this, 2))
        // Both top-order rows share PopupTopToggleAction, which tells them apart by variant: 0 for
        // the folder row and 1 for the account row.
        binding.tvFolderTop.setClickAction(PopupTopToggleAction(binding, this, 0))
        binding.tvAccTop.setClickAction(PopupTopToggleAction(binding, this, 1))
    }
}
