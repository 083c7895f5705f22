/*
 * Maps the names the shared handlers use onto each folder screen's state holders. On
 * PwFolderDetailFragment all three names return the same FolderDetailViewModel, so a write through
 * one shows through the others.
 */
package authenticator.ui.callbacks

import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.PwFolderDetailFragment
import password.folder.FolderDetailViewModel
import selection.SelectionViewModel
import androidx.lifecycle.ViewModelProvider
import listselection.ListViewModel
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.folderdetail.FolderDetailFragment

/*
 * The folder screens' states as the shared scroll and focus handlers (this package) name
 * them: its view model holds the layout, selection and search state.
 */

val PwFolderDetailFragment.sharedViewModel: FolderDetailViewModel get() = getFolderDetailViewModel()
val PwFolderDetailFragment.homeViewModel: FolderDetailViewModel get() = getFolderDetailViewModel()
val PwFolderDetailFragment.listViewModel: FolderDetailViewModel get() = getFolderDetailViewModel()
val FolderDetailViewModel.listLiveData get() = selectionMode
val SelectionViewModel.listLiveData get() = selectionMode
/**
 * FolderDetailFragment splits these roles: selection goes to its SelectionViewModel, and the list
 * goes to a separate ListViewModel.
 */
val FolderDetailFragment.homeViewModel: SelectionViewModel get() = selectionViewModel
/**
 * A new ViewModelProvider is built on every read. Because it is scoped to this fragment, it
 * returns the same instance for as long as the fragment's store lives.
 */
val FolderDetailFragment.listViewModel: ListViewModel get() = ViewModelProvider(this)[ListViewModel::class.java]
val AuthenticatorFragment.listViewModel: ListViewModel get() = getSearchState()
val FolderDetailViewModel.searchFocused get() = isSearchActive
