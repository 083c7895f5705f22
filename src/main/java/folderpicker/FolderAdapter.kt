/*
 * Binds each PasswordFolder row to its layout, showing the folder name and handing clicks on the
 * row to an ItemClickListener built with this adapter and the item.
 */
package folderpicker

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.otp.list.ItemClickListener
import app.otp.list.OtpDiffCallback
import app.ui.binding.ImageTextBinding as FolderItemBinding
import base.BaseBindingAdapter
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.PasswordFolder

class FolderAdapter(
    val itemClick:(item: PasswordFolder)->Unit):
    BaseBindingAdapter(R.layout.item_folder_name, DIFF_CALLBACK) {

    companion object{
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = OtpDiffCallback(5) as DiffUtil.ItemCallback<Any?>
    }

    override fun bindItem(
        binding: ViewDataBinding,
        item: Any?,
        position: Int,
    ) {
        // These casts throw ClassCastException if the adapter receives another binding or item
        // type.
        binding as FolderItemBinding
        item as PasswordFolder
       // the separator is hidden for a single item and after the last one
       binding.gapLine.visibility =
           if (itemCount != 1 && position != itemCount - 1) View.VISIBLE else View.GONE

        binding.nameText.text = item.name

        // A new listener is created on every bind, so it always carries the row's current item.
        binding.root.setOnClickListener(ItemClickListener(this, 4, item))
    }

}
