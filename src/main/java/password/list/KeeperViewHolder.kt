/*
 * Holds one password row: at creation it wires four views to ItemClickAction with codes 0 to 3,
 * and bind switches the row's motion layout between its start and end states.
 */
package password.list

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.di.executor.BindingAdapters
import app.ui.binding.MotionBaseBinding
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB

class KeeperViewHolder(
    val adapter: PasswordListAdapter,
    val binding: MotionBaseBinding
) : ViewHolder(binding.root) {

    init {
        // The holder passes itself, so each action reads the position at click time instead of
        // holding a fixed position.
        BindingAdapters.setOnClick(binding.ivCopy, ItemClickAction(adapter, this, 0))
        BindingAdapters.setOnClick(binding.btnDelete, ItemClickAction(adapter, this, 1))
        BindingAdapters.setOnClick(binding.btnEdit, ItemClickAction(adapter, this, 2))
        BindingAdapters.setOnClick(binding.rootClicker, ItemClickAction(adapter, this, 3))
    }
    fun bind(binding: MotionBaseBinding, isSelection: Boolean, db: PasswordKeeperDB) {
        binding.rootLayout.transitionToState(
            if (isSelection) R.id.end else R.id.start
        )
        // Visibility follows whether the entry is in the adapter's separate items list, not in the
        // submitted list.
        binding.setVisible(
            adapter.items.contains(db)
        )
    }
}
