/*
 * Holds one item's data binding so adapters can rebind its variables later.
 */
package base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(val binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root)
