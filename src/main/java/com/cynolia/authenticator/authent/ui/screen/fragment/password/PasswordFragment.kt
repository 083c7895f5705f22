/*
 * Shows the stored passwords in a RecyclerView and handles what the user does with them: copy,
 * edit, delete, multi-select, search, QR export, and results returned from other screens. Items
 * flow from the allPassword LiveData in layoutViewModel, through an observer, into updateItems,
 * which hands them to the adapter. Selection mode is written to the activity-scoped HomeViewModel,
 * and the swipe helper stays detached while selection mode lasts. Most buttons and callbacks are
 * small action objects built from this fragment and an integer code, so one action class serves
 * many controls.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.password

import app.ui.hilt.LiveDataObserverAdapter as LambdaObserver
import collectors.OptionsPopupListener
import clicks.ViewClickListener
import authenticator.ui.callbacks.FocusSelectionListener
import authenticator.ui.callbacks.ScrollHintListener
import app.ui.search.SearchTextWatcher
import app.ui.dialog.OptionsPopupWindow
import extensions.setDebouncedClick as setOnSafeClick
import results.ConfirmResultListener
import app.iap.event.ActionToAddPassword
import app.iap.presenter.MainNavigator
import app.ui.binding.FragmentHomeBinding as FragmentPasswordBinding
import app.ui.fragment.HomeViewModel
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.dialog.TextMessagePopup
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.showState
import com.cynolia.authenticator.authent.ui.screen.viewmodel.LayoutState
import com.cynolia.authenticator.authent.ui.screen.viewmodel.PasswordCrudViewModel
import com.cynolia.authenticator.authent.ui.screen.viewmodel.PasswordLayoutState
import com.cynolia.authenticator.authent.util.WrapContentLinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import password.list.BaseFragment
import password.list.PasswordDataItem
import password.list.PasswordFragmentAction
import password.list.PasswordFragmentCallback
import password.list.PasswordListAdapter
import password.list.PasswordResultListener
import passwords.PasswordViewModel
import password.list.SearchViewAction
import utils.AppResourceUtils
import selection.IdleState
import selection.ListStateSelected
import selection.SelectionMode

@AndroidEntryPoint
class PasswordFragment : BaseFragment<FragmentPasswordBinding, PasswordViewModel, PasswordKeeperDB>() {

    /**
     * Created in setupRecyclerView; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var passwordDataAdapter: PasswordListAdapter

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var swipeItemTouchHelper: ItemTouchHelper

    @Inject
    lateinit var preferencesCenter: PreferencesCenter

    val passwordViewModel by viewModels<PasswordViewModel>()
    override fun getLayoutId(): Int
        = R.layout.fragment_password
    /**
     * Returns the same fragment-scoped instance as passwordViewModel.
     */
    override val viewModel: PasswordViewModel
        get() = passwordViewModel

    /**
     * PasswordFragmentAction is passed as the lazy initializer, so the popup is built on first
     * access rather than when the fragment is created.
     */
    override val popupWindow: OptionsPopupWindow by lazy(
        PasswordFragmentAction(
            this,
            0
        )
    )

    /**
     * Scoped to the host activity, so the selectionMode written in setSelectionMode is shared with
     * anything else in that activity that uses HomeViewModel.
     */
    val activityViewModel by activityViewModels<HomeViewModel>()
    val layoutViewModel by viewModels<PasswordCrudViewModel>()

    override fun updateItems(
        binding: FragmentPasswordBinding,
        currentPosition: Int,
        list: ArrayList<PasswordDataItem>
    ) {
        passwordDataAdapter.items = list
        // A negative position means a whole-list refresh. With 5 items, -1 notifies range 0 to 4,
        // while position 2 notifies only row 2. The payload lets adapters that handle payloads do
        // a partial rebind.
        if (currentPosition < 0)
            passwordDataAdapter.notifyItemRangeChanged(
                0,
                passwordDataAdapter.itemCount,
                PasswordDataItem()
            )
        else passwordDataAdapter.notifyItemChanged(currentPosition, PasswordDataItem())

    }

    override fun updateSelectable(binding: FragmentPasswordBinding, isSelectable: Boolean) {
        binding.isSelectable = isSelectable
    }

    override fun applySelectionMode(binding: FragmentPasswordBinding, isInSelectionMode: Boolean) {
        // Entering selection starts from ListStateSelected(-1, 0, false), and leaving returns to
        // IdleState. notifyDataSetChanged then rebinds every visible row under the new mode.
        val newSelectionMode =
            if (isInSelectionMode) ListStateSelected(-1, 0, false) else IdleState
        passwordDataAdapter.selectionMode = newSelectionMode
        passwordDataAdapter.notifyDataSetChanged()
        // Swiping is turned off while items are being selected.
        if (isInSelectionMode) {
            swipeItemTouchHelper.attachToRecyclerView(null)
        } else {
            // Leaving selection mode empties the adapter list before swipe is reattached to
            // recyclerList; only a later updateItems call fills it again.
            passwordDataAdapter.items = emptyList()
            swipeItemTouchHelper.attachToRecyclerView(binding.recyclerList)
        }
    }

    override fun setSelectionMode(mode: SelectionMode) {
        activityViewModel.selectionMode.value = mode
    }

    override fun updateSelection(binding: FragmentPasswordBinding, selectedCount: Int) {
        binding.selectionCount = selectedCount
        // selectAllState is reread from selectionViewModel on every count change, so the
        // select-all control follows the current selection.
        binding.selectAllState = selectionViewModel.isAllSelected()
    }

    override fun showWarning(remove: Boolean) {
        // The popup is anchored to the fragment's root view and shows the password keeper label
        // string.
        TextMessagePopup(
            requireContext(),
            true,
            binding.root,
            getString(R.string.label_password_keeper)
        ).show()
    }

    var lastTimestamp: Long = 0

    override fun applyLayoutState(
        binding: FragmentPasswordBinding,
        state: LayoutState
    ) {
        // Mapping is by constant name, so each LayoutState passed here needs a PasswordLayoutState
        // constant with the same name, or valueOf throws IllegalArgumentException.
        binding.stateLayout.showState(PasswordLayoutState.valueOf(state.name).stateId)
    }

    override fun releaseResources() {
    }

    override fun onBindingReady(binding: FragmentPasswordBinding) {

    }

    override fun registerResultListeners(binding: FragmentPasswordBinding) {
        // Listeners are set on the activity's fragment manager, so results posted there reach this
        // fragment. Tying them to viewLifecycleOwner removes them when the view is destroyed. If
        // activity is null, nothing is registered.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "add_password_data",
            viewLifecycleOwner,
            PasswordResultListener(this, this, 0)
        )
        activity?.supportFragmentManager?.setFragmentResultListener(
            "bottom_confirm_dialog_key-PASSWORD_FRAGMENT",
            viewLifecycleOwner,
            ConfirmResultListener(this, 14, this)
        )
        activity?.supportFragmentManager?.setFragmentResultListener(
            "new_folder_result_key-PASSWORD_FRAGMENT",
            viewLifecycleOwner,
            PasswordResultListener(this, this, 1)
        )
    }

    private fun copyPassword(data: String) {
        AppResourceUtils.copyToClipboard(
            this,
            data,
            PasswordFragmentAction(this, 7)
        )
    }

    private fun deletePassword(data: PasswordKeeperDB) {
        // Passes the same PASSWORD_FRAGMENT key that ends the result keys registered in
        // registerResultListeners.
        mainNavigator.navigateWithKey("PASSWORD_FRAGMENT")
        // Wraps the single item in a list and passes action code 6 as the completion callback.
        layoutViewModel.deletePassword(listOf(data), PasswordFragmentAction(this, 6))
    }

    private fun editPassword(data: PasswordKeeperDB) {
        mainNavigator.navigateToDirections(ActionToAddPassword(data))
    }

    fun prepareExportQr() {
        // Runs in the fragment's lifecycleScope, so collection is cancelled when the fragment is
        // destroyed. filterIsInstance keeps only PasswordKeeperDB entries from the selection, and
        // any other items are dropped before encoding.
        lifecycleScope.launch {
            layoutViewModel.encodePasswordToPhoto(
                selectionViewModel.selectedItems.filterIsInstance<PasswordKeeperDB>()
            ).collect(OptionsPopupListener(8, this@PasswordFragment))
        }
    }

    override fun setupRecyclerView(binding: FragmentPasswordBinding) {
        // Copy, edit and delete are passed as references to the private methods above, so row
        // actions call back into this fragment.
        passwordDataAdapter = PasswordListAdapter(
            requireContext(),
            PasswordFragmentCallback(this, 1),
            ::copyPassword,
            ::editPassword,
            ::deletePassword,
            PasswordFragmentCallback(this, 2)
        )

        with(binding.recyclerList) {
            layoutManager = WrapContentLinearLayoutManager(requireContext())
            adapter = passwordDataAdapter
            // Added after the adapter is set, and receives the binding so it can act on other
            // views of this screen while the list scrolls.
            addOnScrollListener(ScrollHintListener(this@PasswordFragment, binding, 3))
        }
    }

    override fun onBindingReleased(binding: FragmentPasswordBinding) {
    }

    override fun observeState(viewModel: PasswordViewModel) {
        // The list comes from layoutViewModel, not from the viewModel parameter. Observing with
        // viewLifecycleOwner stops delivery once the view is destroyed.
        layoutViewModel.allPassword.observe(viewLifecycleOwner, LambdaObserver(PasswordFragmentCallback(this, 0)))
    }

    override fun setupListeners(binding: FragmentPasswordBinding) {
        binding.ivMenu.setOnSafeClick(SearchViewAction(this, binding, 0))
        binding.ivSetting.setOnSafeClick(PasswordFragmentAction(this, 9))
        binding.ivAdd.setOnSafeClick(PasswordFragmentAction(this, 10))
        // selectToggle uses a plain click listener, while the other controls here go through
        // setOnSafeClick.
        binding.selectToggle.setOnClickListener(ViewClickListener(4, binding))
        binding.tvSelectAll.setOnSafeClick(PasswordFragmentAction(this, 1))
        binding.tvDone.setOnSafeClick(PasswordFragmentAction(this, 2))
        // The folder button and its label share action code 3, so tapping either one does the same
        // thing.
        binding.tvMoveToFolder.setOnSafeClick(PasswordFragmentAction(this, 3))
        binding.tvMoveToFolderLabel.setOnSafeClick(PasswordFragmentAction(this, 3))
        binding.ivShare.setOnSafeClick(ShareClickAction(this))
        binding.ivDelete.setOnSafeClick(PasswordFragmentAction(this, 4))

        binding.searchInput.apply {
            // The search field gets its own focus and text-change handlers, and the clear and
            // cancel buttons each get a separate SearchViewAction.
            onFocusChangeListener = FocusSelectionListener(3, this@PasswordFragment)
            addTextChangedListener(SearchTextWatcher(7, this@PasswordFragment))
        }
        binding.ivClearSearch.setOnSafeClick(SearchViewAction(binding, this))
        binding.tvCancel.setOnSafeClick(SearchViewAction(this, binding, 2))
    }

    override fun onBindingInitialized(binding: FragmentPasswordBinding) {
    }
}
