/*
 * Shows one list that mixes OTP entries and folders, with search, multi-select, delete, QR export
 * and move-to-folder actions, and refreshes the codes on a countdown. Data flows from
 * selectionViewModel's otpDataList and folderList into combineOtpLists, which writes the merged
 * list to homeViewModel.homeDataList. That list's observer sends either the whole list or, during
 * a search, a filtered copy to homeDataAdapter. Search and selection state come from
 * getSearchState() and getSelectionState(), and the base class calls the on… hooks.
 * homeDataAdapter and swipeItemTouchHelper are only set in onSetupList, so any hook that touches
 * them must run after it.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator

import android.widget.PopupWindow
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.otp.list.AuthenticatorListAdapter
import adapter.SelectionPayload
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.HomeOtpData
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.roomdb.OtpFolder
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.viewmodel.AddOtpDataResult
import com.cynolia.authenticator.authent.ui.screen.viewmodel.HomeLayoutState
import com.cynolia.authenticator.authent.ui.screen.viewmodel.LayoutState
import com.cynolia.authenticator.authent.ui.screen.viewmodel.OtpDataCrudViewModel
import com.cynolia.authenticator.authent.util.WrapContentLinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MotionSearchBinding
import extensions.setDebouncedClick as onSafeClick
import authenticator.ui.callbacks.FolderSortViewModel as AuthenticatorViewModel
import homescreen.BaseBindingFragment
import homescreen.isEmptyResult
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.fragment.HomeViewModel
import app.iap.presenter.MainNavigator
import app.ui.dialog.OptionsPopupWindow
import selection.SelectionMode
import authenticator.ui.callbacks.AuthenticatorFlowCollector
import authenticator.ui.callbacks.AuthenticatorItemCallback
import authenticator.ui.callbacks.AuthenticatorMenuHandler
import authenticator.ui.callbacks.ConfirmDialogResultListener

@AndroidEntryPoint
class AuthenticatorFragment :
    BaseBindingFragment<MotionSearchBinding, AuthenticatorViewModel, OtpAuthDB>() {
    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var preferencesCenter: PreferencesCenter

    /**
     * Assigned in onSetupList; reading either field before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeDataAdapter: AuthenticatorListAdapter
    lateinit var swipeItemTouchHelper: ItemTouchHelper

    /**
     * getViewModel() returns this same instance, so homeViewModel and getViewModel() are
     * interchangeable below.
     */
    private val homeViewModel: AuthenticatorViewModel by viewModels()
    /**
     * Built on first access, and it needs an attached context and the injected preferencesCenter.
     * The sort-folder-top preference is read once here, so later changes to it do not reach this
     * popup instance.
     */
    val popupWindow by lazy {
        OptionsPopupWindow(AuthenticatorMenuHandler(this), requireContext(), preferencesCenter.get(PreferencesCenter.Companion.BooleanPref.AUTHENTICATOR_SORT_FOLDER_TOP), true)
    }
    /**
     * Activity-scoped, so the selection mode written in onModeChanged lives here rather than in a
     * fragment-scoped model.
     */
    val sharedViewModel: HomeViewModel by activityViewModels()
    val selectionViewModel: OtpDataCrudViewModel by viewModels()

    val selectedItems: MutableSet<HomeOtpData> = mutableSetOf()

    var lastClickTime = 0L
    override fun getLayoutId(): Int = R.layout.fragment_authenticator

    override fun getViewModel(): AuthenticatorViewModel = homeViewModel

    override fun getPopupWindow(): PopupWindow = popupWindow

    override fun initData() {}

    override fun onSetupList(binding: MotionSearchBinding) {
        homeDataAdapter = AuthenticatorListAdapter(
            context = requireContext(),
            onOtpAuthItemClick = { otpData -> mainNavigator.navigateToOtpDetail(parentFragmentManager, otpData) },
            onDeleteOtpAuthItemClick = OtpDeleteHandler(this),
            onUpdateDataUi = { updateOtpData() },
            onFolderItemClick = { folder -> mainNavigator.navigateToFolder(parentFragmentManager, folder) },
            onFolderMoreClick = { folder -> mainNavigator.navigateToCreateUpdateFolder(parentFragmentManager, folder.name) },
            onItemToggle = AuthenticatorItemCallback(this, 0),
            onCopy = { code -> copyCode(this, code) },
        )
        // The helper is created but not attached here; onSelectionBinding attaches it whenever
        // selection is off.
        swipeItemTouchHelper = homeDataAdapter.createSwipeHelper()
        binding.rvHomeData.apply {
            adapter = homeDataAdapter
            layoutManager =
                WrapContentLinearLayoutManager(requireContext())
            // With no off-screen view cache, every row that scrolls back into view goes through
            // the adapter's bind again.
            setItemViewCacheSize(0)
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Only focus is dropped; the focus listener acts only when focus is
                        // gained, so the search state stays on.
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) binding.edtSearch.clearFocus()
                    }
                },
            )
        }
    }

    override fun onSetupSearch(binding: MotionSearchBinding) {
        binding.setIsAllSelected(false)
    }

    override fun onHomeBinding(binding: MotionSearchBinding, isHome: Boolean) {
        binding.setIsHome(isHome)
    }

    override fun onSelectionBinding(binding: MotionSearchBinding, isSelection: Boolean) {
        // Falls back to Inactive while the mode LiveData holds no value yet.
        val mode = getSelectionState().selectionMode.value ?: SelectionMode.Inactive
        homeDataAdapter.selectionMode = mode
        // A full rebind, because the mode changes how every row is drawn.
        homeDataAdapter.notifyDataSetChanged()
        // Swiping is disabled while items are being selected
        if (isSelection) swipeItemTouchHelper.attachToRecyclerView(null) else swipeItemTouchHelper.attachToRecyclerView(
            getBinding().rvHomeData
        )
    }

    override fun onBindSearch(binding: MotionSearchBinding) {
        // Submits only the OTP entries, without folders.
        homeDataAdapter.submitList(selectionViewModel.otpDataList.value)
    }

    override fun onModeChanged(mode: SelectionMode) {
        sharedViewModel.selectionMode.value = mode
    }

    /**
     * Text example: 1 item gives "1 " plus otp_singular, 3 give otp_plural, and 0 also takes the
     * singular form because 0 < 2.
     */
    override fun onItemsChanged(binding: MotionSearchBinding, position: Int, list: ArrayList<HomeOtpData>) {
        homeDataAdapter.checkedItems = list
        val otpCount = list.size
        val itemWord =
            getString(if (otpCount >= 2) R.string.otp_plural else R.string.otp_singular)
        binding.tvSelectedCount.text = otpCount.toString() + " " + itemWord
        // A negative position means the change may touch any row, so all rows get the
        // SelectionPayload partial rebind.
        if (position < 0) {
            homeDataAdapter.notifyItemRangeChanged(0, homeDataAdapter.itemCount, SelectionPayload())
        } else {
            homeDataAdapter.notifyItemChanged(position, SelectionPayload())
        }
    }

    override fun onSelectedCount(binding: MotionSearchBinding, count: Int) {
        binding.setSelectedCount(count)
        // Keeps the select-all label in step with the count.
        binding.setIsAllSelected(getSelectionState().isAllSelected())
    }

    override fun onDataChanged(binding: MotionSearchBinding) {
        homeDataAdapter.submitList(homeViewModel.homeDataList.value)
        // Drops any checked marks left over from the previous list.
        homeDataAdapter.checkedItems = emptyList()
    }

    override fun onStateChanged(binding: MotionSearchBinding, state: LayoutState) {
        // Maps by constant name; valueOf throws IllegalArgumentException if HomeLayoutState lacks
        // a constant with the same name.
        binding.mainMotionLayout.showState(HomeLayoutState.valueOf(state.name).stateId)
    }

    override fun onObserve(viewModel: AuthenticatorViewModel) {
        selectionViewModel.apply {
            // This observer is tied to the view's lifecycle, so it is removed when the view is
            // torn down and added again when the view is rebuilt.
            addOtpDataResult.distinctUntilChanged().observe(viewLifecycleOwner) {
                handleAddOtpDataResult(it)
            }

            // Each new OTP list feeds the selection state, resets searchOtpList to the full list
            // and is merged again with the current folders.
            otpDataList.distinctUntilChanged().observe(viewLifecycleOwner) {
                getSelectionState().submitList(it)
                homeViewModel.searchOtpList = it.toMutableList()
                combineOtpLists(it, folderList.value ?: emptyList())
            }

            // Folder changes are merged with the latest OTP list, or with an empty list if none
            // has arrived.
            folderList.distinctUntilChanged().observe(viewLifecycleOwner) {
                combineOtpLists(otpDataList.value ?: emptyList(), it)
            }

            // The codes move on with the countdown.
            startCountDown()
            // Every tick launches updateOtpData, and startCountDown is called again each time
            // onObserve runs.
            countDown.observe(viewLifecycleOwner) { updateOtpData() }
        }

        val binding = getBinding()
        viewModel.homeDataList.distinctUntilChanged().observe(viewLifecycleOwner) {
            // While searching, the merged list is filtered again with the current text, so a data
            // change does not wipe out the filter.
            if (getSearchState().isSearching.value == true) {
                filterOtpList(binding.edtSearch.text.toString().trim())
            } else {
                homeDataAdapter.submitList(it)
            }
        }
    }

    private fun handleAddOtpDataResult(result: String) {
        // valueOf throws for a string that names no AddOtpDataResult. EDITED and CANCEL do
        // nothing, and every other value refreshes with false.
        when (AddOtpDataResult.valueOf(result)) {
            AddOtpDataResult.SUCCESS -> {
                updateOtpDataUi(true)
                // Sets the shared add event back to null after a successful add.
                sharedViewModel.addOtpEvent.value = null
            }
            AddOtpDataResult.EDITED -> {
            }
            AddOtpDataResult.CANCEL -> {
            }
            else -> {
                updateOtpDataUi(false)
            }
        }
    }

    /**
     * Builds two results. searchOtpList holds only the OTP entries and is what updateOtpData
     * refreshes during a search. filteredData comes from the merged list and includes folders. For
     * example, the query "git" keeps entries whose username or issuer contains "git" in any case,
     * and folders whose name contains it. A blank query matches everything, since contains("") is
     * true.
     */
    fun filterOtpList(q: String) {
        when {
            getSearchState().isSearching.value == true -> {
                val txtToSearch = q
                val viewModel = getViewModel()
                viewModel.searchOtpList = (selectionViewModel.otpDataList.value ?: emptyList()).filter {
                    it.username.contains(txtToSearch, ignoreCase = true) || it.issuer.contains(txtToSearch, ignoreCase = true)
                }.toMutableList()
                val filteredData = viewModel.homeDataList.value?.filter {
                    when(it) {
                        is OtpAuthDB -> it.username.contains(txtToSearch, ignoreCase = true) || it.issuer.contains(txtToSearch, ignoreCase = true)
                        is OtpFolder -> it.name.contains(txtToSearch, ignoreCase = true)
                    }
                }
                // A null merged list gives isEmpty false, and then submitList receives null.
                val isEmpty = filteredData?.isEmpty() == true
                getSearchState().isEmptyResult.value = isEmpty
                // On an empty result only the message is set, and the adapter keeps the rows it
                // had before.
                if(isEmpty) getBinding().tvNoResult.text = getString(R.string.no_otp_found_for) + " \"" + txtToSearch + "\"."
                else homeDataAdapter.submitList(filteredData)
            }
            else -> {
                // With search off, the no-result flag is cleared and the full merged list is
                // shown.
                getSearchState().isEmptyResult.value = false
                homeDataAdapter.submitList(getViewModel().homeDataList.value)
            }
        }
    }

    // Folders go before the OTP entries when the view model asks for it
    fun combineOtpLists(list: List<HomeOtpData>, list2: List<HomeOtpData>) {
        val result = arrayListOf<HomeOtpData>()
        // Example: OTP entries [A, B] and folders [F] give [F, A, B] when isFolderFirst is set,
        // and [A, B, F] otherwise.
        if (homeViewModel.isFolderFirst) {
            result.addAll(list2)
            result.addAll(list)
        } else {
            result.addAll(list)
            result.addAll(list2)
        }
        // Writing here triggers the homeDataList observer in onObserve when the value differs from
        // the last one.
        homeViewModel.homeDataList.value = result
        // Emptiness is judged on the merged list, so a single folder with no OTP entries counts as
        // non-empty.
        getSearchState().isEmpty.value = result.isEmpty()
    }

    override fun onBindListeners(binding: MotionSearchBinding) {
        binding.edtSearch.apply {
            setOnFocusChangeListener { _, hasFocus ->
                selectionViewModel.isSearchFocused = hasFocus
                // Gaining focus starts a search, but losing focus never ends one; only tvCancel
                // turns searching off.
                if (hasFocus) getSearchState().apply { searchFocused.value = true; isSearching.value = true }
            }
            doAfterTextChanged {
                // Runs on every edit, including the setText("") calls below.
                filterOtpList(it.toString().trim())
            }
        }

        binding.buttonAddData.onSafeClick { mainNavigator.navigateToScanAuthenticator(parentFragmentManager) }
        binding.ivClearSearch.onSafeClick {
            // Clearing the text fires doAfterTextChanged, which filters again with "".
            binding.edtSearch.setText("")
        }
        binding.ivMenu.onSafeClick {
            getPopupWindow().showAsDropDown(binding.ivMenu)
        }
        binding.tvDone.onSafeClick {
            onModeChanged(SelectionMode.Inactive)
        }
        binding.ivSetting.onSafeClick {
            mainNavigator.navigateToSetting(parentFragmentManager)
        }
        // A plain listener, unlike the debounced ones around it.
        binding.layoutSearch.setOnClickListener{ binding.edtSearch.requestFocus() }
        binding.tvSelectAll.onSafeClick {
            // Toggles: it clears the selection when everything is selected, and otherwise selects
            // all.
            getSelectionState().run { if (isAllSelected()) clearSelection() else selectAll() }
        }
        // Order matters: clearing the text first filters with search still on. Then the flags are
        // reset, and the final filterOtpList("") takes the not-searching branch, which restores
        // the full list and clears isEmptyResult.
        binding.tvCancel.onSafeClick {
            binding.edtSearch.setText("")
            binding.edtSearch.clearFocus()
            getSearchState().apply { searchFocused.value = false; isSearching.value = false }
            filterOtpList("")
        }
        // Both buttons export the current selection.
        binding.tvExport.onSafeClick {
            prepareExportQr()
        }
        binding.ivShare.onSafeClick {
            prepareExportQr()
        }
        binding.ivDelete.onSafeClick(AuthenticatorAction(this, 0))
        binding.tvMoveToFolder.onSafeClick { moveToFolder(this) }
        binding.tvGuideAddData.onSafeClick { mainNavigator.navigateToScanAuthenticator(parentFragmentManager) }
    }


    override fun onRegisterResults(binding: MotionSearchBinding) {
        // Listeners go on the activity's fragment manager and are removed with the view lifecycle.
        // If the fragment has no activity, none is registered.
        activity?.supportFragmentManager?.setFragmentResultListener("add_authenticator_data", viewLifecycleOwner) { _, _ -> updateOtpDataUi(true) }
        activity?.supportFragmentManager?.setFragmentResultListener("manual_add_authenticator_data", viewLifecycleOwner) { _, _ -> updateOtpDataUi(true) }
        activity?.supportFragmentManager?.setFragmentResultListener("bottom_confirm_dialog_key-AuthenticatorFragment", viewLifecycleOwner, ConfirmDialogResultListener(this, this, 1))
        // A folder is created only for a non-empty "data" string, and the list is refreshed after
        // creation.
        activity?.supportFragmentManager?.setFragmentResultListener("new_folder_result_key-AuthenticatorFragment", viewLifecycleOwner) { _, bundle -> bundle.getString("data")?.takeIf { it.isNotEmpty() }?.let { selectionViewModel.createFolder(it) { updateOtpDataUi(true) } } }
    }

    fun deleteMultiOtpAuth() {
        lifecycleScope.launch {
            // Deletes everything selected, then leaves selection mode through onModeChanged.
            selectionViewModel.deleteOtpAuths(getSelectionState().selectedItems) {
                onModeChanged(SelectionMode.Inactive)
            }
        }
    }

    fun deleteOtpAuthAt(otpData: OtpAuthDB) {
        lifecycleScope.launch {
            // Deletes one entry, wrapped in a list, and then refreshes the UI.
            selectionViewModel.deleteOtpAuths(arrayListOf(otpData)) { updateOtpDataUi(true) }
        }
    }

    fun prepareExportQr() {
        lifecycleScope.launch {
            // Every QR payload the flow emits is forwarded to the collector with code 0.
            selectionViewModel.encodeOtpDataToPhoto(getSelectionState().selectedItems).collect { qrData ->
                AuthenticatorFlowCollector(this@AuthenticatorFragment, 0).emit(qrData)
            }
        }
    }

    /**
     * Called on each countdown tick and from the adapter's onUpdateDataUi callback.
     */
    fun updateOtpData() {
        lifecycleScope.launch {
            // While searching, a copy of the filtered OTP list is refreshed; otherwise the full
            // list is. A null full list ends the coroutine without doing anything.
            val otpData = when (getSearchState().isSearching.value) {
                true -> getViewModel().searchOtpList.toList()
                else -> selectionViewModel.otpDataList.value
            }
            selectionViewModel.updateOtpAuths(otpData ?: return@launch).collect {
                AuthenticatorFlowCollector(this@AuthenticatorFragment, 1).emit(it)
            }
        }
    }

    /**
     * Forwards to the private handler so code outside the class can pass in an add result.
     */
    companion object {
        /** The add screens' result, as the result listeners hand it over. */
        @JvmStatic
        fun handleAddOtpResult(fragment: AuthenticatorFragment, result: String) = fragment.handleAddOtpDataResult(result)
    }

    override fun onDestroyView() {
        // The fragment-scoped view model outlives the view, so its focus flag is reset before
        // teardown.
        selectionViewModel.isSearchFocused = false
        super.onDestroyView()
    }

}
