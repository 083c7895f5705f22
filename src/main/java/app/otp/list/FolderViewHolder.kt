/*
 * Binds a folder row of the account list to its name and item count, and sends taps on the row
 * back to the adapter through an ItemClickListener.
 */
package app.otp.list

import app.ui.binding.PurchaseBaseBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.cynolia.authenticator.authent.data.roomdb.HomeOtpData
import com.cynolia.authenticator.authent.data.roomdb.OtpFolder

class FolderViewHolder(val owner: AuthenticatorListAdapter, val binding: PurchaseBaseBinding) :
    ViewHolder(binding.root) {

    init {
        binding.folderLayout.setOnClickListener(ItemClickListener(owner, ItemClickListener.TYPE_ACCOUNT_FOLDER, this))
    }

    fun bind(position: Int) {
        val item = owner.getItem(position) as HomeOtpData?
        val folder = item as? OtpFolder
        // When the item is not an OtpFolder, both views show the text null.
        binding.titleView.text = folder?.name.toString()
        binding.subtitleView.text = "${folder?.size}"
    }
}
