package password.folder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.decoration.ItemDecorationFactory
import app.iap.event.FragmentComponentImpl
import app.iap.presenter.MainNavigator
import app.ui.binding.MainContentBindingBase
import app.ui.fragment.HomeViewModel
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.PwFolderDetailFragment
import com.cynolia.authenticator.authent.ui.screen.viewmodel.LayoutState
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import factories.ChunkBufferUtils
import password.list.PasswordListAdapter
import selection.IdleState
import selection.SelectionMode

/**
 * The password folder screen's Hilt-style base: it injects PwFolderDetailFragment's fields,
 * inflates [getLayoutId] through data binding and runs the screen's hooks as its view model
 * changes (the entries shown, the selection and its count, the layout state), and opens the folder
 * picker for the entries to move.
 */
abstract class FolderDetailBaseFragment<B : MainContentBindingBase, VM : FolderDetailViewModel, T> :
    Fragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false
    private var _binding: B? = null
    val binding: B get() = checkNotNull(_binding) { "The binding is read outside the view's life" }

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

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ChunkBufferUtils.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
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

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun inject(context: Context) {
        if (injected) return
        injected = true
        val app = (generatedComponent() as FragmentComponentImpl).appComponent
        val fragment = this as PwFolderDetailFragment
        fragment.mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
        fragment.iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
        fragment.swipeItemTouchHelper = ItemDecorationFactory.createSwipeHelper(context, Int.MAX_VALUE, LinkedHashSet())
    }
}
