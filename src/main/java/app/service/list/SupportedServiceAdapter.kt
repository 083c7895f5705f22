/*
 * Fills each cell of the icon grid from a SupportedService and passes taps on. bindItem loads the
 * cell's icon with Glide from the URL that ImageLoader builds from the service's issuers. It then
 * attaches an ItemClickListener that carries this adapter, the shared-item type and the service.
 */
package app.service.list

import android.content.Context
import app.image.ImageLoader
import app.otp.list.ItemClickListener
import app.otp.list.OtpDiffCallback
import app.ui.binding.ImageBaseBinding as ServiceIconBinding
import base.BaseBindingAdapter
import com.bumptech.glide.Glide
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.SupportedService

/**
 * The icon screen's grid of services: each row shows its service's icon, and a tap hands the
 * service to [onServiceSelected].
 */
class SupportedServiceAdapter(
    val context: Context,
    val onServiceSelected: (Any?) -> Any?,
) : BaseBindingAdapter(R.layout.item_token_icon, DIFF_CALLBACK as androidx.recyclerview.widget.DiffUtil.ItemCallback<Any?>) {

    /**
     * One comparison object is built with the argument 1 and shared by every instance; the
     * constructor casts it to a callback over items of any type.
     */
    companion object {
        @JvmField
        val DIFF_CALLBACK = OtpDiffCallback(1)
    }

    /**
     * Both casts throw ClassCastException if the list holds something other than services or the
     * layout's binding is another class.
     */
    override fun bindItem(holder: androidx.databinding.ViewDataBinding, item: Any?, position: Int) {
        val binding = holder as ServiceIconBinding
        item as SupportedService
        // If the icon fails to load, the generic add-service drawable shows instead.
        Glide.with(context).load(ImageLoader.getIconUrl(item.issuers)).error(R.drawable.ic_authadd_service).into(binding.iconView)
        binding.root.setOnClickListener(ItemClickListener(this, ItemClickListener.TYPE_SHARED_ITEM, item))
    }

    /**
     * The callback's return value is dropped.
     */
    fun onServiceClick(service: SupportedService) {
        onServiceSelected(service)
    }
}
