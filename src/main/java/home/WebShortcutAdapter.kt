package home

import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.ImageTextBinding
import base.BaseListAdapter
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.WebShortcut
import databinding.DataBindingBase
import search.ui.ItemClickListener

/** The homepage's shortcuts: each row shows its site's icon and name; a tap goes to [onItemClick]. */
class WebShortcutAdapter(val onItemClick: (WebShortcut, Int) -> Unit) :
    BaseListAdapter(R.layout.item_web_shortcut, ShortcutDiff) {

    override fun bindItem(binding: DataBindingBase, item: Any?, position: Int) {
        val row = binding as ImageTextBinding
        val shortcut = item as WebShortcut
        row.iconView.setImageResource(shortcut.icon)
        row.titleView.setText(shortcut.name)
        row.root.setOnClickListener(ItemClickListener(this, shortcut, position, 2))
    }

    /** Shortcuts are the same when their site is. */
    object ShortcutDiff : DiffUtil.ItemCallback<WebShortcut>() {
        override fun areItemsTheSame(oldItem: WebShortcut, newItem: WebShortcut) = oldItem.type == newItem.type

        override fun areContentsTheSame(oldItem: WebShortcut, newItem: WebShortcut) = oldItem == newItem
    }
}
