/*
 * Compares suggestion strings by equality, so item identity and contents are one check, and any
 * text change counts as a new item.
 */
package search.ui

import androidx.recyclerview.widget.DiffUtil.ItemCallback as DiffCallback

public object ItemDiffCallback : DiffCallback<String>() {
  public override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
      oldItem == newItem

  public override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
      oldItem == newItem
}
