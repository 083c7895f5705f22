package base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import databinding.DataBindingBase

/**
 * The base of the app's list adapters whose rows are data-binding layouts: each row is
 * [layoutId] inflated through data binding, bound by [bindItem]; a payload rebind goes to
 * [bindPayloads].
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseListAdapter(
    @LayoutRes val layoutId: Int,
    diffCallback: DiffUtil.ItemCallback<*>,
) : ListAdapter<Any?, BindingViewHolder>(diffCallback as DiffUtil.ItemCallback<Any?>) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        bindItem(holder.binding as DataBindingBase, getItem(position), position)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            bindPayloads(holder.binding as DataBindingBase, getItem(position), payloads)
        }
    }

    abstract fun bindItem(binding: DataBindingBase, item: Any?, position: Int)

    /** A partial rebind; rows that don't take payloads keep what they show. */
    open fun bindPayloads(binding: DataBindingBase, item: Any?, payloads: List<Any>) {}
}
