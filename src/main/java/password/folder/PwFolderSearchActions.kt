/*
 * A zero-argument callable for the folder detail search bar; its action code selects the work.
 * Code 0 opens the menu anchored on the menu icon. Code 1 clears the query and shows the view
 * model's password list again. Any other code does the same and also marks search inactive, hides
 * the keyboard and clears focus. The secondary constructor fixes the code to 1.
 */
package password.folder

import android.view.View

import app.util.ViewExtensions
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.edittextSearch
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.ivMenu

import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.PwFolderDetailFragment

import app.ui.binding.MainContentBindingBase as FragmentPwFolderDetailBinding

class PwFolderSearchActions(
    val fragment: PwFolderDetailFragment,
    val binding: FragmentPwFolderDetailBinding,
    val action: Int
) : () -> Any {

    constructor(binding: FragmentPwFolderDetailBinding, fragment: PwFolderDetailFragment) : this(fragment, binding, 1)

    override fun invoke(): Any {
        when (action) {
            0 -> {
                val view = binding.ivMenu
                fragment.showMenu(view)
                return Unit
            }
            1 -> {
                binding.edittextSearch.text.clear()
                fragment.searchViewModel().isSearching.value = false
                // The adapter again shows the current value of the view model's passwords.
                fragment.passwordDataAdapter.submitList(fragment.getFolderDetailViewModel().passwords.value)
                return Unit
            }
            else -> {
                // Close the search bar and restore the full list
                val searchActive = fragment.searchViewModel().isSearchActive
                searchActive.value = false
                fragment.searchViewModel().isSearching.value = false
                fragment.passwordDataAdapter.submitList(fragment.getFolderDetailViewModel().passwords.value)
                binding.edittextSearch.text.clear()
                val searchField: View = binding.edittextSearch
                // The keyboard is hidden first, then focus is cleared from the search field.
                ViewExtensions.hideKeyboard(searchField)
                searchField.clearFocus()
                return Unit
            }
        }
    }
}
