/*
 * Shows the passwords stored in one folder as a list, with search, multi-selection, QR export,
 * per-item copy, edit and delete, and deletion of the whole folder. Rows come from a flow of the
 * folder's passwords, are pushed into the folder view model, and redrawn through the adapter built
 * in setupRecyclerView, which must exist before the selection callbacks use it. folderName is set
 * from the navigation arguments in bindHeader, and observePasswords, export, delete and add all
 * read it, so observePasswords depends on bindHeader having run first. Delete confirmations return
 * as fragment results keyed by the tag "password_folder_detail_fragment".
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail

import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.iap.ScreenIdentify
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.dialog.TextMessagePopup
import com.cynolia.authenticator.authent.ui.screen.viewmodel.FolderLayoutState
import com.cynolia.authenticator.authent.ui.screen.viewmodel.LayoutState
import com.cynolia.authenticator.authent.ui.screen.viewmodel.PasswordCrudViewModel
import com.cynolia.authenticator.authent.util.WrapContentLinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MainContentBindingBase as MainContentBinding
import app.iap.event.ActionToAddPassword
import directions.ActionToPasswordFolderDetail
import directions.ActionToQREncode
import app.di.executor.BindingAdapters
import app.ui.fragment.HomeViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.iap.presenter.MainNavigator
import password.folder.FolderDetailBaseFragment
import password.folder.FolderDetailFragmentArgs
import password.folder.FolderDetailViewModel
import password.list.PasswordListAdapter
import password.list.PasswordDataItem as SelectionPayload
import app.ui.dialog.ItemPopupWindow
import selection.IdleState
import selection.SelectionMode
import utils.AppResourceUtils

@AndroidEntryPoint
class PwFolderDetailFragment : FolderDetailBaseFragment<MainContentBinding, FolderDetailViewModel, PasswordKeeperDB>() {
    private val folderViewModelStore: FolderDetailViewModel by viewModels()
    private val navArgs: FolderDetailFragmentArgs by navArgs()
    /**
     * Created in setupRecyclerView; updateSwipeTouch and updatePasswordList touch it, so they must
     * only run after that.
     */
    lateinit var passwordDataAdapter: PasswordListAdapter
    /**
     * Must be assigned before updateSwipeTouch runs, or the lateinit access throws.
     */
    lateinit var swipeItemTouchHelper: ItemTouchHelper
    @Inject
    lateinit var mainNavigator: MainNavigator
    private val activityViewModelStore: HomeViewModel by activityViewModels()
    private val passwordViewModelStore: PasswordCrudViewModel by viewModels()
    @Inject
    lateinit var iapFlowCenter: IAPFlowCenter

    /**
     * Lazy because requireContext only works once the fragment is attached; the popup is built on
     * the first tap of the menu icon.
     */
    private val popupMoreOption: ItemPopupWindow by lazy {
        ItemPopupWindow(requireContext(), object : ItemPopupWindow.OnItemClickListener {
            override fun onClickDelete() {
                // The folder's delete waits for the confirm dialog's answer.
                mainNavigator.navigateWithKey("password_folder_detail_fragment", getFolderDetailViewModel().items.size)
                lifecycleScope.launch {
                    getPasswordViewModel().deletePasswordFolder(folderName) {
                        // Only after the view model finishes deleting the folder is the screen
                        // popped back to the previous one.
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        })
    }
    var folderId: Long = 0
    var folderName: String = ""

    override fun getFolderDetailViewModel() = folderViewModelStore
    fun getPasswordViewModel() = passwordViewModelStore
    override fun getLayoutId() = R.layout.fragment_folder_detail
    override fun getMoreOptionPopup(): PopupWindow = popupMoreOption

    override fun MainContentBinding.setSelectMode(isSelectMode: Boolean) {
        isChecked = isSelectMode
    }

    override fun MainContentBinding.updateSwipeTouch(isSelected: Boolean) {
        // A null mode falls back to IdleState, and the full rebind lets every row redraw its
        // checkbox state.
        passwordDataAdapter.selectionMode = viewModel.selectionMode.value ?: IdleState
        passwordDataAdapter.notifyDataSetChanged()
        if (isSelected) {
            // Attaching to null detaches swipe handling while items are selected; it is reattached
            // to list when selection ends, after the adapter's items are cleared.
            swipeItemTouchHelper.attachToRecyclerView(null)
        } else {
            passwordDataAdapter.items = emptyList()
            swipeItemTouchHelper.attachToRecyclerView(list)
        }
    }

    override fun showConfirmDialog(isPasswordFolder: Boolean) {
        TextMessagePopup(
            requireContext(),
            true,
            binding.root,
            getString(R.string.do_you_really_want_to_delete_password_folder)
        ).show()
    }

    override fun MainContentBinding.updatePasswordList(position: Int, list: ArrayList<PasswordKeeperDB>) {
        passwordDataAdapter.items = list
        // A missing count is treated as 1, so the label reads as one item; for example 1 picks the
        // singular string and 3 the plural one.
        val selectedCount = viewModel.selectedCount.value ?: 1
        val subText =
            if (selectedCount < 2) getString(R.string.item_selected) else getString(R.string.items_selected)
        binding.errorText.text = "$selectedCount $subText"

        // A negative position means every row's selection changed (for example after select all),
        // so all rows get the payload; otherwise only that row does.
        if (position < 0) {
            // Passing a payload lets the adapter do a partial rebind of each row instead of a full
            // one.
            passwordDataAdapter.notifyItemRangeChanged(0, passwordDataAdapter.itemCount, SelectionPayload())
        } else {
            passwordDataAdapter.notifyItemChanged(position, SelectionPayload())
        }
    }

    override fun MainContentBinding.bindLayoutState(state: LayoutState) {
        // valueOf throws IllegalArgumentException unless FolderLayoutState has a constant with the
        // same name as the given LayoutState.
        motionRoot.transitionToState(FolderLayoutState.valueOf(state.name).stateId)
    }
    override fun MainContentBinding.bindEmptyState() {
    }
    override fun MainContentBinding.registerResultListeners() {
        // Registered on the activity's fragment manager with viewLifecycleOwner, so the listener
        // is removed when this view is destroyed.
        activity?.supportFragmentManager?.setFragmentResultListener("bottom_confirm_dialog_key-password_folder_detail_fragment", viewLifecycleOwner) { _, bundle ->
            getPasswordViewModel().setUserConfirmDelete(bundle.getBoolean("data"))
        }

        // Reset selection after a password was added
        activity?.supportFragmentManager?.setFragmentResultListener("add_password_data", viewLifecycleOwner) { _, _ ->
            viewModel.changeMode(IdleState)
        }
    }

    override fun MainContentBinding.setupRecyclerView() {
        // The lambdas route long-press mode changes and checkbox toggles to the view model, while
        // copy, edit and delete go to this fragment's methods.
        passwordDataAdapter = PasswordListAdapter(
            requireContext(),
            { viewModel.changeMode(it) },
            this@PwFolderDetailFragment::copyPassword,
            this@PwFolderDetailFragment::editPassword,
            this@PwFolderDetailFragment::deletePassword,
            { viewModel.toggleSelection(it) }
        )

        list.layoutManager = WrapContentLinearLayoutManager(requireContext())
        list.adapter = passwordDataAdapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // dy is 0 on layout-triggered calls, so the button stays shown then.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Hide the add button while scrolling down
                buttonAddData.isVisible = dy <= 0
            }
        })
    }

    override fun onModeChanged(mode: SelectionMode) {
    }

    override fun MainContentBinding.updateSelectionCount(count: Int) {
        setCount(count)
        // Enables the actions only while at least one item is selected.
        isEnabled = viewModel.hasSelectedItems()
    }

    override fun MainContentBinding.bindHeader() {
        valueText.text = navArgs.folderName
        folderName = navArgs.folderName
        prevButton.setImageResource(R.drawable.icon_arrow_left)
        captionText.text = getString(R.string.lbl_db_password)
        titleText.text = getString(R.string.lbl_password_keeper)
        // show native ad
        iapFlowCenter.showNativeAd(binding.adsFrame, ScreenIdentify.PASSWORD_KEEPER_SCREEN, null)
    }

    override fun MainContentBinding.bindFooter() {
    }

    override fun FolderDetailViewModel.observePasswords() {
        // The flow becomes LiveData bound to viewLifecycleOwner, so updates stop when the view is
        // destroyed and each emission replaces the folder view model's items.
        getPasswordViewModel()
            .getPasswordByFolder(folderName)
            .asLiveData()
            .observe(
                viewLifecycleOwner
            ) {
                getFolderDetailViewModel().updateItems(it)
            }
    }

    override fun MainContentBinding.setupClickListeners() {
        BindingAdapters.setDebouncedClick(ivMenu) { popupMoreOption.showAsDropDown(ivMenu) }
        BindingAdapters.setDebouncedClick(ivSetting) { mainNavigator.navigateToSetting() }
        BindingAdapters.setDebouncedClick(tvSelectAll) { viewModel.selectAll() }
        BindingAdapters.setDebouncedClick(tvDone) { viewModel.changeMode(IdleState) }
        icon.setOnClickListener { input.requestFocus() }
        BindingAdapters.setDebouncedClick(tvMoveToFolder) { viewModel.moveSelectedToFolder() }

        // Export uses only the selected items, while share uses every item in the folder.
        BindingAdapters.setDebouncedClick(tvExport) { prepareExportQr(false) }
        BindingAdapters.setDebouncedClick(ivShare) { prepareExportQr(true) }

        BindingAdapters.setDebouncedClick(ivDelete) { showConfirmDialog(true) }
        BindingAdapters.setDebouncedClick(tvHome) { requireActivity().onBackPressedDispatcher.onBackPressed() }

        input.setOnFocusChangeListener { _, hasFocus -> viewModel.onSearchFocusChanged(hasFocus) }

        // Filter the list while typing
        input.doAfterTextChanged { viewModel.search(it.toString()) }

        // Clearing the text fires doAfterTextChanged, so search runs again with an empty query.
        BindingAdapters.setDebouncedClick(ivClearSearch) { input.setText("") }
        // Losing focus triggers the focus listener above, which reports false to
        // onSearchFocusChanged.
        BindingAdapters.setDebouncedClick(tvCancel) { input.clearFocus() }

        BindingAdapters.setDebouncedClick(buttonAddData) { mainNavigator.navigateToAddPassword(folderName) }
        BindingAdapters.setDebouncedClick(buttonAddDataNoEmpty) { mainNavigator.navigateToAddPassword(folderName) }
    }

    fun prepareExportQr(isAllPassword: Boolean) {
        lifecycleScope.launch {
            val list = if (isAllPassword) getFolderDetailViewModel().items else viewModel.selectedItems
            // Each bitmap emitted is stored in the activity-scoped HomeViewModel, which outlives
            // this fragment, so the QR screen can read it after navigation.
            getPasswordViewModel().encodePasswordToPhoto(list).collect { bitmap ->
                activityViewModelStore.exportType = HomeViewModel.ExportType.PASSWORD
                activityViewModelStore.selectedItems = bitmap
                activityViewModelStore.fileNameToExport = folderName
                // A null bitmap means nothing could be encoded, so a failure popup is shown
                // instead of navigating.
                if (activityViewModelStore.selectedItems != null) {
                    val action = ActionToQREncode()
                    mainNavigator.navigateToDirections(action)
                } else {
                    TextMessagePopup(
                        requireContext(),
                        true,
                        binding.root,
                        getString(R.string.empty_password_fail),
                    ).show()
                }
            }
        }
    }

    fun copyPassword(payloadContent: String) {
        // The toast is shown from the callback, only once the clipboard helper invokes it.
        AppResourceUtils.copyToClipboard(this, payloadContent) {
            Toast.makeText(requireContext(), R.string.passphrase_copied, Toast.LENGTH_SHORT).show()
        }
    }

    fun deletePassword(passwordDB: PasswordKeeperDB) {
        // Uses the same result key as the folder delete, with a count of 1 for the single entry.
        val action = ActionToPasswordFolderDetail(1, "password_folder_detail_fragment", folderName)
        mainNavigator.navigateToDirections(action)
        // Unlike the folder delete, the completion callback is empty, so the screen stays open
        // afterwards.
        getPasswordViewModel().deletePassword(listOf(passwordDB)) {}
    }

    fun editPassword(passwordDB: PasswordKeeperDB) {
        // The entry itself is passed in the action, so the add-password screen opens prefilled for
        // editing.
        val action = ActionToAddPassword(passwordDB)
        mainNavigator.navigateToDirections(action)
    }
}
