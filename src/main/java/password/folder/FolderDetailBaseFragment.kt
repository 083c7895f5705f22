package password.folder

import android.widget.PopupWindow
import androidx.fragment.app.activityViewModels
import app.decoration.ItemDecorationFactory
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import app.iap.presenter.MainNavigator
import app.ui.binding.MainContentBindingBase
import app.ui.fragment.HomeViewModel
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.PwFolderDetailFragment
import com.cynolia.authenticator.authent.ui.screen.viewmodel.LayoutState
import password.list.PasswordListAdapter
import pinlock.HiltBindingFragment
import selection.IdleState
import selection.SelectionMode

/**
 * The password folder screen's Hilt-style base: it injects PwFolderDetailFragment's fields,
 * inflates [getLayoutId] (binding no view model) and runs the screen's hooks as its view model
 * changes (the entries shown, the selection and its count, the layout state), and opens the folder
 * picker for the entries to move.
 */
abstract class FolderDetailBaseFragment<B : MainContentBindingBase, VM : FolderDetailViewModel, T> :
    HiltBindingFragment<B>() {

    /** The screen's view model: the folder's entries, search and selection. */
    val viewModel: VM get() = getFolderDetailViewModel()

    /** The time of the last header transition on scroll. */
    var lastClickTime = 0L

    private val activityViewModel: HomeViewModel by activityViewModels()

    abstract fun getFolderDetailViewModel(): VM
    abstract fun getLayoutId(): Int
    abstract fun getMoreOptionPopup(): PopupWindow
    abstract fun B.setSelectMode(isSelectMode: Boolean)
    abstract fun B.updateSwipeTouch(isSelected: Boolean)
    abstract fun showConfirmDialog(isPasswordFolder: Boolean)
    abstract fun B.updatePasswordList(position: Int, list: ArrayList<T>)
    abstract fun B.bindLayoutState(state: LayoutState)
    abstract fun B.bindEmptyState()
    abstract fun B.registerResultListeners()
    abstract fun B.setupRecyclerView()
    abstract fun onModeChanged(mode: SelectionMode)
    abstract fun B.updateSelectionCount(count: Int)
    abstract fun B.bindHeader()
    abstract fun B.bindFooter()
    abstract fun VM.observePasswords()
    abstract fun B.setupClickListeners()

    override val inflatedLayout: Int get() = getLayoutId()

    /** No view model is bound, as before: variable 32 set to null changes nothing in its layout. */
    override fun boundViewModel(): Any? = null

    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        val fragment = this as PwFolderDetailFragment
        fragment.mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
        fragment.iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
        fragment.swipeItemTouchHelper = ItemDecorationFactory.createSwipeHelper(requireContext(), Int.MAX_VALUE, LinkedHashSet())
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindingReady(binding: B) {
        binding.bindHeader()
        binding.setupRecyclerView()
        binding.setupClickListeners()
        binding.registerResultListeners()
        binding.bindFooter()
        binding.bindEmptyState()
        viewModel.observePasswords()
        viewModel.shown.observe(viewLifecycleOwner) { (binding.list.adapter as? PasswordListAdapter)?.submitList(it) }
        viewModel.selectionMode.observe(viewLifecycleOwner) { mode ->
            onModeChanged(mode)
            binding.setSelectMode(mode != IdleState)
            binding.updateSwipeTouch(mode != IdleState)
        }
        viewModel.selectedCount.observe(viewLifecycleOwner) { count ->
            binding.updateSelectionCount(count)
            binding.updatePasswordList(-1, ArrayList(viewModel.selectedItems) as ArrayList<T>)
        }
        viewModel.layoutState.observe(viewLifecycleOwner) { binding.bindLayoutState(it) }
        viewModel.moveRequest.observe(viewLifecycleOwner) { picked ->
            if (picked == null) return@observe
            viewModel.moveRequest.value = null
            activityViewModel.items = picked.toMutableList()
            viewModel.changeMode(IdleState)
            (this as PwFolderDetailFragment).mainNavigator.navigateTo(R.id.pwChooseFolderFragment)
        }
    }
}
