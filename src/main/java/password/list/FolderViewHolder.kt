/*
 * Binds a folder row of PasswordListAdapter: its divider gets a click listener once at creation,
 * and bind reads the folder at a position and shows its name and size.
 */
package password.list

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.otp.list.ItemClickListener
import app.ui.binding.PurchaseBaseBinding
import com.cynolia.authenticator.authent.data.roomdb.PasswordFolder

class FolderViewHolder(
    val adapter: PasswordListAdapter,
    val binding: PurchaseBaseBinding
) :
    ViewHolder(binding.root) {

    private val clickListener = ItemClickListener(adapter, 3, this)
    init {
        binding.divider.setOnClickListener(clickListener)
    }

    fun bind(position: Int) {
        // If the item is not a folder, folder is null and each text shows the string "null".
        val folder = adapter.getItem(position) as? PasswordFolder
        binding.titleView.text = folder?.name.toString()
        binding.subtitleView.text = folder?.size.toString()
    }
}
