/*
 * Extension functions and properties that map the names the folder screen's actions and callbacks
 * use onto members of PwFolderDetailFragment and its base. Selection, search and menu calls
 * resolve to the screen's single FolderDetailViewModel, so picking and searching share one state.
 * Deletes go through PasswordCrudViewModel, and moves go through the activity-scoped
 * HomeViewModel.
 */
package password.folder

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.ui.binding.MainContentBindingBase
import app.ui.dialog.ItemPopupWindow
import app.ui.fragment.HomeViewModel
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.PwFolderDetailFragment
import com.cynolia.authenticator.authent.ui.screen.viewmodel.PasswordCrudViewModel
import password.list.PasswordListAdapter
import selection.IdleState

/*
 * The password folder screen as its actions and callbacks (this package) name its parts.
 */

fun PwFolderDetailFragment.navController(): NavController = findNavController()

/**
 * This returns the same instance as searchViewModel, so a search and a selection act on one
 * FolderDetailViewModel, where EDITING takes precedence over the search states.
 */
fun PwFolderDetailFragment.selectionViewModel(): FolderDetailViewModel = getFolderDetailViewModel()

fun PwFolderDetailFragment.searchViewModel(): FolderDetailViewModel = getFolderDetailViewModel()

/** The password store the folder's deletes go through. */
fun PwFolderDetailFragment.folderViewModel(): PasswordCrudViewModel = getPasswordViewModel()

/**
 * Each read builds a new activityViewModels delegate, but it resolves to the one activity-scoped
 * HomeViewModel that the base's moveRequest observer fills with the picked entries.
 */
val PwFolderDetailFragment.sharedItemsViewModel: HomeViewModel
    get() = activityViewModels<HomeViewModel>().value

/**
 * This needs getMoreOptionPopup to return an ItemPopupWindow, or the cast throws a
 * ClassCastException.
 */
val PwFolderDetailFragment.menuPopup: ItemPopupWindow get() = getMoreOptionPopup() as ItemPopupWindow

/**
 * requireArguments throws an IllegalStateException when the fragment was opened without an
 * arguments bundle.
 */
val PwFolderDetailFragment.args: FolderDetailFragmentArgs
    get() = FolderDetailFragmentArgs.fromBundle(requireArguments())

fun PwFolderDetailFragment.listAdapter(): PasswordListAdapter = passwordDataAdapter

fun PwFolderDetailFragment.binding(): MainContentBindingBase = binding

/**
 * The swiped position is not used: the entry itself is handed to the delete.
 */
fun PwFolderDetailFragment.onItemSwiped(position: Int, item: PasswordKeeperDB) = deletePassword(item)

fun PwFolderDetailFragment.showMenu(anchor: View) = getMoreOptionPopup().showAsDropDown(anchor)

fun PwFolderDetailFragment.closeScreen() = requireActivity().onBackPressedDispatcher.onBackPressed()

fun PwFolderDetailFragment.onSelectAllClick() = viewModel.selectAll()

/**
 * changeMode clears the picked entries and the count before it sets IdleState, then recomputes the
 * layout state.
 */
fun PwFolderDetailFragment.exitSelectionMode() = viewModel.changeMode(IdleState)

/** Deletes the picked entries once the confirm dialog says so, then runs [done]. */
fun PasswordCrudViewModel.handleSelectedItems(list: List<Any?>, done: () -> Any?) =
    deletePassword(list.filterIsInstance<PasswordKeeperDB>()) { done() }
