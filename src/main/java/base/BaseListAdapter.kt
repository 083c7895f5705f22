package base

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import databinding.DataBindingBase

/**
 * The data-bound list adapter under the form the multi-type lists use: items compared by a typed
 * [itemCallback], rows filled by [bindItem] and partly refreshed by [bindPayloads], a new list
 * shown by [setData].
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseListAdapter(
    @LayoutRes layoutId: Int,
    itemCallback: DiffUtil.ItemCallback<*>,
) : BaseBindingAdapter(layoutId, itemCallback as DiffUtil.ItemCallback<Any?>) {

    fun setData(list: List<Any?>) {
        submitList(list)
    }

    abstract fun bindItem(binding: DataBindingBase, item: Any?, position: Int)

    /** A partial refresh; rows that have none keep what they show. */
    open fun bindPayloads(binding: DataBindingBase, item: Any?, payloads: List<Any>) {}

    final override fun bindItem(binding: ViewDataBinding, item: Any?, position: Int) {
        bindItem(binding as DataBindingBase, item, position)
    }

    final override fun bindItemWithPayloads(binding: ViewDataBinding, item: Any?, payloads: List<Any?>) {
        bindPayloads(binding as DataBindingBase, item, payloads.filterNotNull())
    }
}
