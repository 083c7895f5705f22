package authenticator.ui.callbacks

import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.PwFolderDetailFragment
import password.folder.FolderDetailViewModel

/*
 * The password folder screen's states as the shared scroll and focus handlers (this package) name
 * them: its view model holds the layout, selection and search state.
 */

val PwFolderDetailFragment.sharedViewModel: FolderDetailViewModel get() = getFolderDetailViewModel()
val PwFolderDetailFragment.homeViewModel: FolderDetailViewModel get() = getFolderDetailViewModel()
val PwFolderDetailFragment.listViewModel: FolderDetailViewModel get() = getFolderDetailViewModel()
val FolderDetailViewModel.listLiveData get() = selectionMode
val FolderDetailViewModel.searchFocused get() = isSearchActive
