/*
 * Shows one Authenticator folder's accounts with live codes, a search over them, and selection for
 * deleting, exporting or moving them. Accounts come from otpAuthByFolder into viewModel.otpList
 * and the selection view model, then through searchInFolder to the adapter; showLayoutState then
 * picks the layout's motion state from the selection, the search and the list. Each countDown tick
 * launches updateToken, which redraws only the rows' codes. Deletes open the confirm sheet through
 * onDeleteStart, and the sheet's answer comes back through the fragment result listener to
 * viewModel.onConfirmResult. onAttach must run before onViewCreated because the handlers use
 * mainNavigator.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.folderdetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.search.SearchTextWatcher
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import adapter.SelectionPayload
import app.iap.event.FragmentComponentImpl
import app.iap.presenter.MainNavigator
import app.otp.list.AuthenticatorListAdapter
import app.ui.binding.MainContentBindingBase
import app.ui.dialog.ItemPopupWindow
import app.ui.fragment.HomeViewModel
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.roomdb.OtpFolder
import com.cynolia.authenticator.authent.ui.screen.dialog.TextMessagePopup
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.showState
import com.cynolia.authenticator.authent.ui.screen.viewmodel.FolderLayoutState
import com.cynolia.authenticator.authent.ui.screen.viewmodel.OtpDataCrudViewModel
import com.cynolia.authenticator.authent.util.WrapContentLinearLayoutManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import extensions.setDebouncedClick
import factories.ChunkBufferUtils
import kotlinx.coroutines.launch
import password.folder.FolderDetailFragmentArgs
import selection.IdleState
import selection.ListStateSelected
import selection.SelectionViewModel
import utils.AppResourceUtils

/**
 * A folder of the Authenticator list (argument "folderName"): its accounts with live codes, a
 * search over them, selecting accounts to delete, export or move them, and its menu (select,
 * export the folder, delete the folder with its accounts). Deletes go through the confirm sheet
 * under the key FOLDER_DETAIL_RESULT.
 */
class FolderDetailFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Set in onAttach from the fragment component, before any view exists; the click handlers and
     * the folder's action functions use it.
     */
    lateinit var mainNavigator: MainNavigator

    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * Holds a value only between onCreateView and onDestroyView; outside that span the binding
     * getter throws IllegalStateException.
     */
    private var _binding: MainContentBindingBase? = null
    val binding: MainContentBindingBase get() = checkNotNull(_binding) { "The binding is read outside the view's life" }

    /**
     * Read from the arguments on first use and kept after that. It serves as the title, the view
     * model's current folder, the query key, the export name and the moved folder's name.
     */
    val folderName: String by lazy { FolderDetailFragmentArgs.fromBundle(requireArguments()).folderName }

    /** The accounts' view model: its otpList holds the folder's accounts. */
    val viewModel: OtpDataCrudViewModel by viewModels()
    /**
     * Scoped to this fragment and shared with the action functions through the fragment; its
     * selectionMode and selectedCount drive the observers in onViewCreated.
     */
    val selectionViewModel: SelectionViewModel by viewModels()
    /**
     * Activity-scoped, so the export images and the folder to move outlive this screen for the
     * screens it opens.
     */
    val sharedViewModel: HomeViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated; updateToken reads it on each tick, so ticks are observed only
     * after it is set.
     */
    lateinit var listOtpAuthAdapter: AuthenticatorListAdapter

    /** When the list's header last changed on a scroll. */
    var lastClickTime = 0L

    /** The row the menu acts on (-1: the whole folder). */
    var selectedPosition = -1

    /** The search finds none of the folder's accounts. */
    private var noResult = false

    /**
     * Built on the first menu tap, when requireContext is valid.
     */
    private val popupMoreOption by lazy { ItemPopupWindow(requireContext(), FolderDetailMenuListener(this)) }

    fun getItemAdapter() = listOtpAuthAdapter

    fun getFolderViewModel() = selectionViewModel

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Each read wraps the default factory again; viewModels() above gets its factory from here.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ChunkBufferUtils.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component must be a FragmentComponentImpl, or the cast throws ClassCastException.
        mainNavigator = (generatedComponent() as FragmentComponentImpl).appComponent.mainNavigatorProvider.get() as MainNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container (false), because the fragment manager adds the returned
        // view itself.
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_folder_detail, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.titleText.text = folderName
        // The delete callback runs only for a non-null item, and folder rows get no action on this
        // screen.
        listOtpAuthAdapter = AuthenticatorListAdapter(
            context = requireContext(),
            onOtpAuthItemClick = { otpData -> mainNavigator.navigateToOtpDetail(parentFragmentManager, otpData) },
            onDeleteOtpAuthItemClick = { position, item -> item?.let { FolderDetailDeleteCallback(this)(position, it) } },
            onUpdateDataUi = FolderDetailUpdateCallback(this),
            onFolderItemClick = {},
            onFolderMoreClick = {},
            onItemToggle = { _, item -> toggleItem(item) },
            onCopy = { code ->
                AppResourceUtils.copyToClipboard(this, code) {
                    // The popup is shown only after copyToClipboard calls back, and it is anchored
                    // to the screen's root.
                    TextMessagePopup(requireContext(), true, binding.root, getString(R.string.copied)).show()
                }
            },
        )
        binding.list.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.list.adapter = listOtpAuthAdapter
        // Attaches the adapter's swipe handling to this list.
        listOtpAuthAdapter.createSwipeHelper().attachToRecyclerView(binding.list)

        // Set before the query so the view model knows the folder it works on.
        viewModel.currentFolder = folderName
        // otpList must be assigned before showAccounts, because searchInFolder filters
        // viewModel.otpList. Each emission also refreshes the selection's item list.
        viewModel.otpAuthByFolder(folderName).observe(viewLifecycleOwner) { accounts ->
            viewModel.otpList = accounts
            selectionViewModel.submitList(accounts)
            showAccounts()
        }
        viewModel.startCountDown()
        // Each tick launches updateToken in the fragment's lifecycleScope.
        viewModel.countDown.observe(viewLifecycleOwner) { lifecycleScope.launch { updateToken(this@FolderDetailFragment) } }

        // distinctUntilChanged skips a repeated mode, which would otherwise cause a full rebind.
        // IdleState clears the selection. A ListStateSelected with position below 0 selects all
        // when all is set and clears otherwise; for example, the menu's ListStateSelected(-1, 0,
        // false) starts editing with nothing picked. A position of 0 or more keeps the current
        // picks.
        selectionViewModel.selectionMode.distinctUntilChanged().observe(viewLifecycleOwner) { mode ->
            if (mode == IdleState) selectionViewModel.clearSelection()
            (mode as? ListStateSelected)?.let { if (it.position < 0) { if (it.all) selectionViewModel.selectAll() else selectionViewModel.clearSelection() } }
            listOtpAuthAdapter.selectionMode = mode
            listOtpAuthAdapter.notifyDataSetChanged()
            binding.setChecked(mode != IdleState)
            showLayoutState()
        }
        selectionViewModel.selectedCount.observe(viewLifecycleOwner) { count ->
            listOtpAuthAdapter.checkedItems = ArrayList(selectionViewModel.selectedItems)
            // The payload limits the rebind of every row to its checked state.
            listOtpAuthAdapter.notifyItemRangeChanged(0, listOtpAuthAdapter.itemCount, SelectionPayload())
            binding.setCount(count)
            binding.setEnabled(count > 0)
            // Counts of 0 and 1 use the singular; for example, 3 gives "3 " followed by
            // otp_plural.
            binding.errorText.text = "$count " + getString(if (count >= 2) R.string.otp_plural else R.string.otp_singular)
        }

        binding.input.addTextChangedListener(SearchTextWatcher(4, this))
        // Focus alone can switch the layout to searching, so each focus change recomputes the
        // state.
        binding.input.setOnFocusChangeListener { _, _ -> showLayoutState() }
        // Clearing the text runs the watcher, and clearing the focus lets the layout leave the
        // search state.
        binding.detailText.setDebouncedClick { binding.input.setText(""); binding.input.clearFocus() }
        binding.nextButton.setDebouncedClick { popupMoreOption.showAsDropDown(binding.nextButton) }
        binding.prevButton.setDebouncedClick { mainNavigator.navigateUp() }
        binding.labelText.setDebouncedClick { selectionViewModel.selectAll() }
        binding.statusText.setDebouncedClick { selectionViewModel.selectionMode.value = IdleState }
        // In the password folder's names for this binding, favoriteButton is ivDelete, playButton
        // is ivShare and hintText is tvExport.
        binding.favoriteButton.setDebouncedClick(action = FolderDetailClickCallback(this, 2))
        binding.playButton.setDebouncedClick(action = FolderDetailClickCallback(this, 0))
        binding.hintText.setDebouncedClick(action = FolderDetailClickCallback(this, 1))
        binding.footerText.setDebouncedClick { moveToFolder() }
        binding.closeButton.setDebouncedClick { mainNavigator.navigateToSetting(parentFragmentManager) }
        // Accounts are added from the list, to its home: this screen shows no add button.
        binding.header.visibility = View.GONE

        // The key ends with the FOLDER_DETAIL_RESULT that onDeleteStart passes on. The listener is
        // tied to the view's lifecycle, and any result still stored under the key is cleared once
        // it is handled.
        activity?.supportFragmentManager?.setFragmentResultListener("bottom_confirm_dialog_key-FOLDER_DETAIL_RESULT", viewLifecycleOwner) { key, bundle ->
            viewModel.onConfirmResult(bundle.getBoolean("data"))
            activity?.supportFragmentManager?.clearFragmentResult(key)
        }
    }

    /**
     * Reruns the current search so that new data keeps the filter.
     */
    private fun showAccounts() = searchInFolder(binding.input.text.toString())

    /** Shows the folder's accounts whose issuer or name holds [text]. */
    fun searchInFolder(text: String) {
        // An empty query matches every account, because contains("") is true.
        val query = text.trim()
        // The match ignores case. For example, "git" matches an issuer "GitHub".
        val shown = viewModel.otpList.filter { it.issuer.contains(query, true) || it.username.contains(query, true) }
        listOtpAuthAdapter.submitList(shown)
        // An empty folder with an empty query is not a no-result; showLayoutState gives it NO_DATA
        // instead.
        noResult = shown.isEmpty() && query.isNotEmpty()
        // For example, the query abc gives no_otp_found_for followed by "abc".
        binding.subtitleText.text = if (noResult) getString(R.string.no_otp_found_for) + " \"" + query + "\"." else ""
        showLayoutState()
    }

    /** Puts the layout in the state of the selection, the search and the folder's accounts. */
    private fun showLayoutState() {
        // The search field may lose its focus as the view goes.
        val binding = _binding ?: return
        // The order sets precedence: selection, then search, then empty, then normal. A focused,
        // empty search field in an empty folder gives SEARCHING, because noResult is false.
        val state = when {
            selectionViewModel.isSelectionMode() -> FolderLayoutState.EDITING
            binding.input.hasFocus() || binding.input.text.isNotBlank() -> if (noResult) FolderLayoutState.SEARCH_EMPTY else FolderLayoutState.SEARCHING
            viewModel.otpList.isEmpty() -> FolderLayoutState.NO_DATA
            else -> FolderLayoutState.NORMAL
        }
        binding.motionRoot.showState(state.stateId)
    }

    private fun toggleItem(item: Any?) {
        // Outside selection mode a tap on a row's toggle is ignored.
        if (selectionViewModel.selectionMode.value !is ListStateSelected) return
        selectionViewModel.toggle(item)
    }

    /** Asks the confirm sheet about deleting [count] accounts. */
    fun onDeleteStart(count: Int) {
        // The count is passed with the key so the sheet can name how many accounts it deletes.
        mainNavigator.navigateWithKey("FOLDER_DETAIL_RESULT", count)
    }

    /** Deletes the folder with its accounts once the confirm sheet says so, then leaves it. */
    fun deleteFolder() {
        // At least 1, so an empty folder still asks about one. The sheet is opened first; the
        // launched delete then waits for its answer.
        onDeleteStart(maxOf(1, viewModel.otpList.size))
        lifecycleScope.launch { deleteOtpAuthFolder(this@FolderDetailFragment) }
    }

    /** Hands the selected accounts to the folder picker, ends the selection and opens the picker. */
    fun moveToFolder() {
        // Copied before the selection ends, because setting IdleState clears the selection through
        // the observer. Only OtpAuthDB items are kept.
        val accounts = ArrayList(selectionViewModel.selectedItems.filterIsInstance<OtpAuthDB>())
        sharedViewModel.selectedFolder = OtpFolder(folderName, accounts.size, accounts)
        selectionViewModel.selectionMode.value = IdleState
        mainNavigator.navigateTo(R.id.otpChooseFolderFragment)
    }

    /** The QR images of the whole folder, on the export screen. */
    fun exportFolder() {
        // Exports every account; prepareExportQr returns without navigating when the folder is
        // empty.
        lifecycleScope.launch { prepareExportQr(true, this@FolderDetailFragment) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, and showLayoutState checks _binding for focus events that come as
        // the view goes.
        _binding = null
    }
}
