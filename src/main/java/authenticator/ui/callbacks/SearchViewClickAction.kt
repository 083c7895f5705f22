/*
 * Handles clicks in the search bar of an AuthenticatorFragment, with type choosing the action.
 * Type 0 clears the text and ends searching. Type 1 drops the fragment's popup below the menu
 * icon. Type 2 flips the activation flag carried by the selection state. Any other type fully
 * exits search: it resets the filter, clears the text, hides the keyboard and drops focus.
 */
package authenticator.ui.callbacks

import selection.ListStateSelected
import selection.ListStateUnselected
import selection.SelectionMode
import app.ui.binding.MotionSearchBinding
import app.util.ViewExtensions
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.edittextSearch
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.iconFirst
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.ivMenu

class SearchViewClickAction(
    val binding: MotionSearchBinding,
    val fragment: AuthenticatorFragment,
    val type: Int
): Function0<Unit> {

    /**
     * Accepts the fragment and binding in the opposite order and forwards them to the primary
     * constructor.
     */
    constructor(
        fragment: AuthenticatorFragment,
        binding: MotionSearchBinding,
        type: Int
    ) : this(binding, fragment, type)

    override fun invoke() {
        when(type) {
            // Unlike the final branch, this one leaves the current filter and keyboard as they
            // are.
            0 -> {
                binding.edittextSearch.setText("")
                fragment.getSearchState().isSearching.value = false
            }
            1 -> {
                fragment.getPopupWindow().showAsDropDown(binding.ivMenu)
            }
            2 -> {
                // Activation is read before the state is replaced, so the new state carries its
                // inverse; for example, an activated icon produces a state built with false.
                val isActivated = binding.iconFirst.isActivated
                var state = fragment.getSelectionState().selectionState.value

                // Only the selected and unselected states are rebuilt with -1 and 0; any other
                // state, null included, is written back unchanged.
                state = when(state) {
                    is ListStateSelected -> {
                        ListStateSelected(-1, 0, !isActivated)
                    }
                    is ListStateUnselected -> {
                        ListStateUnselected(-1, 0, !isActivated)
                    }
                    else -> state
                }

                fragment.getSelectionState().selectionState.value = state
            }
            else -> {
                fragment.getSearchState().isSearching.value = false
                fragment.filterOtpList("")
                binding.edittextSearch.setText("")
                // The keyboard is hidden before focus is cleared.
                ViewExtensions.hideKeyboard(binding.edittextSearch)
                binding.edittextSearch.clearFocus()
            }
        }
    }

}
