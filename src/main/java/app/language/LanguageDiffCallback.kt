/*
 * Compares language items for a RecyclerView DiffUtil with equals for both identity and contents,
 * so equal items count as one unchanged row.
 */
package app.language

import androidx.recyclerview.widget.DiffUtil.ItemCallback
import com.cynolia.authenticator.authent.data.model.LanguageItem

object LanguageDiffCallback : ItemCallback<LanguageItem>() {
    override fun areItemsTheSame(oldItem: LanguageItem, newItem: LanguageItem): Boolean {
        return oldItem == newItem
    }
    override fun areContentsTheSame(oldItem: LanguageItem, newItem: LanguageItem): Boolean {
        return oldItem == newItem
    }
}
