/*
 * Runs a search-bar action on the password screen, chosen by mode: 0 shows the menu popup anchored
 * on ivMenu, 1 empties the search field and ends searching, and any other mode also ends editing.
 * Both clearing modes show the full list again from allPassword.
 */
package password.list

import app.ui.binding.FragmentHomeBinding as FragmentPasswordBinding
import com.cynolia.authenticator.authent.data.roomdb.PasswordData
import com.cynolia.authenticator.authent.ui.screen.fragment.password.PasswordFragment
import extensions.hideKeyboard
import com.cynolia.authenticator.authent.ui.screen.fragment.password.edittextSearch
import com.cynolia.authenticator.authent.ui.screen.fragment.password.ivMenu

class SearchViewAction(
    private val fragment: PasswordFragment,
    private val binding: FragmentPasswordBinding,
    private val mode: Int
) : () -> Any? {

    /**
     * This constructor takes its arguments in the other order and fixes mode 1.
     */
    constructor(binding: FragmentPasswordBinding, fragment: PasswordFragment) : this(fragment, binding, 1)

    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                fragment.showPopupAbove(binding.ivMenu)
            }
            1 -> {
                binding.edittextSearch.text.clear()
                fragment.listViewModel.isSearching.value = false
                // allPassword's value is cast to a nullable list, so if it has no value yet, null
                // is submitted and ListAdapter shows an empty list.
                fragment.passwordDataAdapter.submitList(fragment.layoutViewModel.allPassword.value as List<PasswordData>?)
            }
            else -> {
                // Does what mode 1 does, and also closes the search, drops focus and hides
                // the keyboard.
                fragment.listViewModel.searchFocused.value = false
                fragment.listViewModel.isSearching.value = false
                fragment.passwordDataAdapter.submitList(fragment.layoutViewModel.allPassword.value as List<PasswordData>?)
                binding.edittextSearch.text.clear()
                binding.edittextSearch.clearFocus()
                binding.edittextSearch.hideKeyboard()
            }
        }
    }
}
