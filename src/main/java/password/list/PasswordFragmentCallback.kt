/*
 * Handles values passed back to the password screen, chosen by the action code. Code 0 takes a new
 * list of password data, sorts it, swaps in a fresh swipe helper and updates the adapter,
 * selection model and empty flag. Code 1 opens the add-folder screen with the given string. Any
 * other code takes a position and toggles selection of the entry there. The argument is cast
 * without a check, so each code needs its own argument type.
 */
package password.list

import app.iap.event.ActionToAddFolder
import com.cynolia.authenticator.authent.data.roomdb.PasswordData
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import com.cynolia.authenticator.authent.ui.screen.fragment.password.PasswordFragment
import sort.FolderSortComparator
import app.decoration.ItemDecorationFactory
import app.ui.dialog.setHasItems
import listselection.setItems

class PasswordFragmentCallback(
    private val fragment: PasswordFragment,
    private val action: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (action) {
            0 -> {
                val folderList = p1 as List<PasswordData>
                // isAscending false picks comparator 15 and true picks 16; the unsorted input is
                // still used for the selection and empty checks below.
                val list = if (!fragment.passwordViewModel.isAscending) {
                    folderList.sortedWith(FolderSortComparator(15))
                } else {
                     folderList.sortedWith(FolderSortComparator(16))
                }
                val popupWindow = fragment.popupWindow
                val isEmpty = list.isEmpty()
                popupWindow.binding.setHasItems(!isEmpty)
                // An empty list passes has-items false to the popup binding and marks the popup
                // suppressed.
                popupWindow.suppressed = isEmpty
                val context = fragment.requireContext()
                // A new touch helper, sized to the new list, is made on every update before the
                // adapter gets the list.
                // The helper it replaces is detached first.
                fragment.swipeItemTouchHelper.attachToRecyclerView(null)
                fragment.swipeItemTouchHelper =
                    ItemDecorationFactory.createSwipeHelper(context, list.size, LinkedHashSet())
                fragment.passwordDataAdapter.submitList(list)
                // attach the new touch helper to the list
                fragment.swipeItemTouchHelper.attachToRecyclerView(fragment.binding.recyclerList)
                val selectionViewModel = fragment.selectionViewModel
                // Only entries go to the selection model, so folders are left out of selection.
                val list1 = mutableListOf<PasswordData>()
                for (element in folderList) {
                    if (element is PasswordKeeperDB) {
                        list1.add(element)
                    }
                }
                selectionViewModel.setItems(list1)
                fragment.listViewModel.isEmpty.value = folderList.isEmpty()
            }
            1 -> {
                fragment.mainNavigator.navigateToDirections(
                    ActionToAddFolder(p1 as String)
                )
            }
            else -> {
                // An out-of-range position gives null from getOrNull and a folder fails the cast,
                // so in both cases nothing happens.
                fragment.passwordDataAdapter.currentList.getOrNull(p1 as Int)?.let {
                    (it as? PasswordKeeperDB)?.let { it2 ->
                        fragment.toggleSelection(p1 as Int, it2)
                    }
                }
                // Unit is returned explicitly so this branch still yields a value for the Any?
                // result.
                Unit
            }
        }
    }
}
