/*
 * Sends a click back to its adapter's callback according to type. Types 0 and 1 call the
 * suggestion adapter's onItemClick or onEnterClick with the text and position; any other type
 * calls the shortcut adapter's onItemClick.
 */
package search.ui

import android.view.View
import base.BaseListAdapter
import com.cynolia.authenticator.authent.data.model.WebShortcut
import shortcut.WebShortcutAdapter

class ItemClickListener(
  val owner: BaseListAdapter,
  val item: Any,
  val position: Int,
  val type: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when(type) {
      0 -> ((owner as WebSuggestionAdapter).onItemClick as (String, Int) -> Unit).invoke(item as String, position)
      1 -> ((owner as WebSuggestionAdapter).onEnterClick as (String, Int) -> Unit).invoke(item as String, position)
      else -> (owner as WebShortcutAdapter).onItemClick.invoke(item as WebShortcut, position)
    }
  }
}
