/*
 * Routes edits from several text fields to the screen that owns them, choosing the branch by an
 * integer type fixed at construction and casting controller to the class that type expects. Type 6
 * acts in onTextChanged, marking a data binding dirty and scheduling a rebind. The other types act
 * in afterTextChanged, either refreshing a text input layout or filtering a list by the query and
 * handing it to an adapter. The list filters match case-insensitively by substring, and on no
 * match they write a message that quotes the query.
 */
package app.ui.search

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.TextFieldSteps
import com.cynolia.authenticator.authent.data.roomdb.PasswordData
import com.cynolia.authenticator.authent.data.roomdb.PasswordFolder
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.chooseicon.ChooseIconFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.folderdetail.FolderDetailFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.search.WebSearchFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.PasswordFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.PwFolderDetailFragment
import app.ui.binding.SearchInputBinding
import app.ui.binding.MainContentBindingBase
import app.ui.binding.FragmentHomeBinding
import com.cynolia.authenticator.authent.ui.screen.fragment.password.tvNoResult
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.tvNoResult
import app.ui.binding.FragmentChooseIconBinding
import listener.AdRequestBuilder
import search.ui.WebSearchViewModel
import catalog.IconCatalog

/**
 * A type paired with a controller of another class fails with a ClassCastException at the first
 * edit.
 */
class SearchTextWatcher(val type: Int, val controller: Any?) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when(type){

            6->{

                // Mark the binding dirty and request a rebind
                val listener = controller as AdRequestBuilder?
                if (listener != null) {
                    val binding: SearchInputBinding
                    // The flag is ORed in under the binding's monitor so that flags already set
                    // are kept, and scheduleRebind is called after the lock is released.
                    synchronized(listener.binding as SearchInputBinding) {
                        binding = listener.binding as SearchInputBinding
                        binding.dirtyFlags = binding.dirtyFlags or 1L
                    }
                    binding.scheduleRebind()
                }

            }

        }
    }
    override fun afterTextChanged(s: Editable?) {
        when (type) {

            // Both controller and s are forced non-null here, so a null either one throws.
            0 -> {

                // The clear-text icon shows only while the layout has no suffix text, the field has
                // focus and holds text.
                TextFieldSteps.afterClearTextChanged(controller!!, s!!)



            }


            1->{

                val t = controller as TextInputLayout
                TextFieldSteps.updateLabelState(t)

                if (t.isCounterEnabled) {
                    TextFieldSteps.updateCounter(t, s!!)
                }
                // Assigning the placeholder back to itself runs its setter again after the edit,
                // and this is skipped when there is no placeholder.
                if (t.placeholderText != null) {
                    t.placeholderText = t.placeholderText
                }
            }
            2->{

              val t = controller as AuthenticatorFragment

                // A null s becomes the text "null", and this query is passed on untrimmed, unlike
                // the password branches.
                val query = s.toString()
                t.filterOtpList(query)




            }
            3->{



                val fragment = controller as ChooseIconFragment
                val query = s.toString()

                val allIcons = IconCatalog.icons

                // An empty query matches every icon, so clearing the field shows the whole catalog
                // again; "mail" matches an issuers text "Mail Box".
                val filteredList = allIcons.filter { item ->
                    item.issuers.contains(query, ignoreCase = true)
                }
                if (filteredList.isEmpty()) {
                    // The message quotes the field's text as read from the binding rather than the
                    // query variable.
                    val noFoundText = "${fragment.getString(2131886263)} \"${(fragment.requireBinding() as FragmentChooseIconBinding).searchInput.text}\""
                    (fragment.requireBinding() as FragmentChooseIconBinding).tvNoResult.text = noFoundText
                    // noResults is set before the list is submitted, in both outcomes.
                    fragment.viewModel.noResults.value = true
                } else {
                    fragment.viewModel.noResults.value = false
                }
                fragment.iconAdapter.submitList(filteredList)






            }
            4->{

                val t = controller as FolderDetailFragment

                val query = s.toString()
                t.searchInFolder(query)


            }
            5->{

                // Search Web Browser


                val query = s.toString()
                val t = controller as WebSearchFragment
                // The same query goes to the adapter's selectedItem and to the view model's
                // keywordFlow.
                t.searchAdapter.selectedItem = query
                (t.getViewModel() as WebSearchViewModel).keywordFlow.value = query
            }
            6->{

            }
            7->{

                //Search password
                val t = controller as PasswordFragment

                // Trimming makes " bank " filter like "bank", and a blank query keeps every item.
                val query = s.toString().trim()
                val originalList = t.layoutViewModel.allPassword.value
                // Entries match on user name or domain, folders on name only, and the when covers
                // PasswordKeeperDB and PasswordFolder. If allPassword holds no value yet,
                // filteredList is null and null is submitted.
                val filteredList: List<PasswordData>? = originalList?.filter { item ->
                    when (item) {
                        is PasswordKeeperDB -> {
                            item.userName.contains(query, ignoreCase = true) ||
                                    item.domain.contains(query, ignoreCase = true)
                        }

                        is PasswordFolder -> {
                            item.name.contains(query, ignoreCase = true)
                        }

                    }
                }
                // emptyState changes only while the search field is focused, and a null focus
                // value counts as false.
                val selectMode = t.listViewModel.searchFocused.value ?: false
                if(selectMode){
                    t.listViewModel.emptyState.value = filteredList?.isEmpty()
                }

                // The no-result text is written only when the match is empty, so a null list
                // leaves the old text in place.
                if(filteredList?.isEmpty() == true){
                    (t.binding as FragmentHomeBinding).tvNoResult.text = "${t.getString(2131886263)} \"${query}\"."
                }

                t.passwordDataAdapter.submitList(filteredList)

            }
            else->{

                // Search password folder detail


                val t = controller as PwFolderDetailFragment

                val query = s.toString().trim()
                // A missing passwords value becomes an empty list, so this branch never submits
                // null.
                val originalList = t.getFolderDetailViewModel().passwords.value.orEmpty()
                val filteredList = originalList.filter { item ->
                    item.userName.contains(query, ignoreCase = true) ||
                            item.domain.contains(query, ignoreCase = true)

                }


                // isListEmpty changes only while search is active, and a null flag counts as
                // inactive.
                val selectMode = t.getFolderDetailViewModel().isSearchActive.value ?: false
                if(selectMode){
                    t.getFolderDetailViewModel().isListEmpty.value = filteredList.isEmpty()
                }
                if(filteredList.isEmpty()){
                    (t.binding as MainContentBindingBase).tvNoResult.text = "${t.getString(2131886263)} \"${query}\"."
                }
                t.passwordDataAdapter.submitList(filteredList)






            }

        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


    }
}
