/*
 * Shows a small popup with a transparent background holding a success or failure message, tied to
 * an anchor view. The constructor inflates a data-bound layout and sizes the popup to wrap its
 * content. It closes on outside touch, takes focus and fills the text. show() runs showAndDismiss
 * on the main thread, watches the anchor for detachment, and dismisses the popup afterward.
 */
package com.cynolia.authenticator.authent.ui.screen.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import app.ui.binding.ToggleItemBinding
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TextMessagePopup(
    context: Context, isSuccess: Boolean, anchorView: View, message: String
) :
    PopupWindow(context) {
    val anchorView: View
    lateinit var popLayout: View

    init {
        this.anchorView = anchorView
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = DataBindingUtil.inflate<ToggleItemBinding>(inflater, 2131558587, null, false)
        contentView = binding.root
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        this.elevation = 10f
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        popLayout = contentView
        // Measuring with unspecified specs gives the content its natural size before the popup is
        // ever shown.
        popLayout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED
            )
        )

        binding.value = isSuccess
        // A non-empty message is shown as given; an empty one falls back to one of two string
        // resources chosen by isSuccess.
        if (message.isNotEmpty()) {
            binding.textView.text = message
        } else {
            if (isSuccess) {
                binding.textView.text = context.getString(2131886111)
            } else {
                binding.textView.text = context.getString(2131886110)
            }
        }
    }

    fun show() {
        CoroutineScope(Dispatchers.Main).launch {
            val scope = this
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                // Cancels the coroutine that shows the popup once the anchor leaves its window.
                override fun onViewDetachedFromWindow(v: View) {
                    scope.cancel()
                }
            }
            anchorView.addOnAttachStateChangeListener(listener)
            try {
                this@TextMessagePopup.showAndDismiss()
            } finally {
                anchorView.removeOnAttachStateChangeListener(listener)
                dismiss()
            }
        }
    }

}
