/*
 * A one-argument callable for the folder detail screen; its action code decides what the argument
 * is. Code 0 takes a folder name and opens the add-folder screen. Code 1 takes the folder's
 * password list, filters it and pushes it into every list-related view and view model. Any other
 * code takes a swiped adapter position. Every branch returns Unit.
 */
package password.folder

import app.decoration.ItemDecorationFactory
import app.iap.event.ActionToAddFolder
import app.ui.dialog.setIsEmpty
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.recyclerView

import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.PwFolderDetailFragment

class PwFolderItemsCallback(val fragment: PwFolderDetailFragment, val action: Int) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        when (action) {
            0 -> {
                val folderName = o as String
                val directions = ActionToAddFolder(folderName)
                fragment.navController().navigate(directions)
                return Unit
            }
            1 -> {
                // A null list throws NullPointerException through !!.
                val list = (o as List<*>?)!!
                // Only entries with a user name or a password are shown
                val filtered = ArrayList<PasswordKeeperDB>()
                for (item in list) {
                    val db = item as PasswordKeeperDB
                    // For example, an entry with an empty user name but a non-empty password is
                    // kept, while one with both fields empty is dropped.
                    if (db.userName.length > 0 || db.password.length > 0) {
                        filtered.add(db)
                    }
                }
                val context = fragment.requireContext()
                // A new swipe helper is built on every list update, sized to the filtered count.
                // It is attached only after the list is submitted; the previous one is detached.
                fragment.swipeItemTouchHelper.attachToRecyclerView(null)
                fragment.swipeItemTouchHelper =
                    ItemDecorationFactory.createSwipeHelper(context, filtered.size, LinkedHashSet())
                // The same filtered list drives the popup's empty flag, the list adapter, the
                // search empty flag and the selection model. toList hands submitList a separate
                // copy.
                val popup = fragment.menuPopup
                val empty = filtered.isEmpty()
                popup.binding.setIsEmpty(empty)
                val adapter = fragment.listAdapter()
                adapter.items = filtered
                fragment.searchViewModel().isListEmpty.value = filtered.isEmpty()
                fragment.selectionViewModel().setItems(filtered)
                fragment.passwordDataAdapter.submitList(filtered.toList())
                fragment.swipeItemTouchHelper.attachToRecyclerView(fragment.binding().recyclerView)
                return Unit
            }
            else -> {
                val position = o as Int
                val currentList = fragment.passwordDataAdapter.currentList
                // A position outside the current list, or an entry that is not a PasswordKeeperDB,
                // is ignored instead of reaching onItemSwiped.
                val item = currentList.getOrNull(position)
                val db = if (item is PasswordKeeperDB) item else null
                if (db == null) {
                    return Unit
                }
                fragment.onItemSwiped(position, db)
                return Unit
            }
        }
    }
}
