package ui.exportqr.photo

import android.content.Context
import android.net.Uri
import base.BaseBindingAdapter
import app.ui.binding.ImageBaseBinding as PhotoViewHolder
import com.bumptech.glide.b_2
import com.cynolia.authenticator.authent.R
import app.otp.list.OtpDiffCallback

/**
 * Lists image Uris for preview; the diff callback is shared by every instance.
 */
class PhotoPreviewAdapter(
    val context: Context
) : BaseBindingAdapter<PhotoViewHolder, Uri>(
    R.layout.item_export_photo,
    diffCallback
) {

    companion object {
        @JvmField
        val diffCallback: OtpDiffCallback = OtpDiffCallback(3)
    }

    override fun PhotoViewHolder.bindItem(
        item: Uri,
        position: Int
    ) {
        b_2.d(context).k().A(item).e(R.drawable.outline_broken_image_24).y(imageView)
    }

}
