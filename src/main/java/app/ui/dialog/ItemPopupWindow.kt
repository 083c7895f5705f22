/*
 * Builds a wrap-content popup menu with edit, export and delete rows. Each row forwards to the
 * ItemPopupListener through an ItemPopupClickAction and then closes the popup.
 */
package app.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.ui.binding.AbstractToggleBinding
import extensions.setDebouncedClick as setClickAction
import popup.ItemPopupListener

class ItemPopupWindow(context: Context, val listener: ItemPopupListener) : PopupWindow(context) {
    val popLayout: View
    val binding: AbstractToggleBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = AbstractToggleBinding.inflate(inflater)
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT; height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The popup is focusable and takes outside touches, so a touch outside it dismisses it.
        isOutsideTouchable = true; isFocusable = true; elevation = 10.0f
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popLayout = contentView
        // Measuring with UNSPECIFIED specs fills popLayout's measuredWidth and measuredHeight
        // before the popup is shown.
        popLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        binding.tvEdit.setClickAction(ItemPopupClickAction(this, 0))
        binding.tvExport.setClickAction(ItemPopupClickAction(this, 1))
        binding.tvDelete.setClickAction(ItemPopupClickAction(this, 2))
    }

    /** A menu listener that only deletes (the password folder screen's). */
    interface OnItemClickListener : ItemPopupListener {
        /**
         * Implementers supply only onClickDelete: onDelete forwards to it, while edit and export
         * do nothing.
         */
        fun onClickDelete()

        override fun onDelete() = onClickDelete()

        override fun onEdit() {}

        override fun onExport() {}
    }
}
