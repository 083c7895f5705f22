package choosefolder

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.otp.list.ItemClickListener
import app.otp.list.OtpDiffCallback
import app.ui.binding.ImageTextBinding
import base.BaseBindingAdapter
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.OtpFolder
import folderpicker.gapLine
import folderpicker.nameText

/** The Authenticator folders of the folder picker; a row's click goes through ItemClickListener. */
class FolderAdapter(val itemClick: (item: OtpFolder) -> Unit) :
    BaseBindingAdapter(R.layout.item_folder_name, DIFF_CALLBACK) {

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = OtpDiffCallback(2) as DiffUtil.ItemCallback<Any?>
    }

    override fun bindItem(binding: ViewDataBinding, item: Any?, position: Int) {
        binding as ImageTextBinding
        item as OtpFolder
        // the separator is hidden for a single item and after the last one
        binding.gapLine.visibility = if (itemCount != 1 && position != itemCount - 1) View.VISIBLE else View.GONE
        binding.nameText.text = item.name
        binding.root.setOnClickListener(ItemClickListener(this, ItemClickListener.TYPE_FOLDER, item))
    }
}
