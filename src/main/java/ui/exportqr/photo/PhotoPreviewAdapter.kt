/*
 * Binds each list item, cast to a Uri, into the item layout's image view with Glide, which shows a
 * broken-image drawable if loading fails. A single diff callback is created once in the companion
 * object and passed to the base adapter.
 */
package ui.exportqr.photo

import android.content.Context
import android.net.Uri
import base.BaseBindingAdapter
import app.ui.binding.ImageBaseBinding as PhotoViewHolder
import com.bumptech.glide.Glide
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.cynolia.authenticator.authent.R
import app.otp.list.OtpDiffCallback

class PhotoPreviewAdapter(
    val context: Context
) : BaseBindingAdapter(
    R.layout.item_export_photo,
    diffCallback as DiffUtil.ItemCallback<Any?>
) {

    companion object {
        @JvmField
        val diffCallback: OtpDiffCallback = OtpDiffCallback(3)
    }

    override fun bindItem(
        binding: ViewDataBinding,
        item: Any?,
        position: Int
    ) {
        // The casts throw if the item is not a Uri or if the binding is not an ImageBaseBinding.
        Glide.with(context).load(item as Uri).error(R.drawable.outline_broken_image_24).into((binding as PhotoViewHolder).imageView)
    }

}
