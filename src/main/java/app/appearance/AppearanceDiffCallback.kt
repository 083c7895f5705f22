/*
 * Compares appearance properties for a RecyclerView DiffUtil by reference only, so distinct
 * objects with equal fields count as different items.
 */
package app.appearance

import androidx.recyclerview.widget.DiffUtil.ItemCallback
import com.cynolia.authenticator.authent.data.AppearanceProperty

object AppearanceDiffCallback : ItemCallback<AppearanceProperty>() {
    override fun areItemsTheSame(oldItem: AppearanceProperty, newItem: AppearanceProperty): Boolean =
        oldItem === newItem

    override fun areContentsTheSame(oldItem: AppearanceProperty, newItem: AppearanceProperty): Boolean =
        oldItem === newItem
}
