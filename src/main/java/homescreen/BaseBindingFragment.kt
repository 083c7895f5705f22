package homescreen

import android.os.Bundle
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.ui.screen.dialog.TextMessagePopup
import android.widget.PopupWindow
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import app.iap.presenter.MainNavigator
import app.ui.fragment.HomeViewModel
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.roomdb.HomeOtpData
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment
import com.cynolia.authenticator.authent.ui.screen.viewmodel.LayoutState
import pinlock.HiltBindingFragment
import selection.IdleState
import selection.ListStateSelected
import selection.ListStateUnselected
import listselection.ListViewModel
import selection.SelectionMode
import selection.SelectionViewModel

/**
 * The Authenticator tab's Hilt-style base: it injects AuthenticatorFragment's fields, inflates
 * [getLayoutId] with [getViewModel] bound, keeps the list's selection ([getSelectionState]) and
 * search ([getSearchState]) state, works out the layout state from them and calls the subclass's
 * hooks as they change.
 */
abstract class BaseBindingFragment<B : ViewDataBinding, V : BaseViewModel, D> : HiltBindingFragment<B>() {

    private val selectionModel: SelectionViewModel by viewModels()
    private val searchModel: ListViewModel by viewModels()
    private val homeState: HomeViewModel by activityViewModels()
    private var inSelection = false
    private var lastPosition = -1

    abstract fun getLayoutId(): Int
    abstract fun getViewModel(): V
    abstract fun getPopupWindow(): PopupWindow
    abstract fun initData()
    abstract fun onSetupList(binding: B)
    abstract fun onSetupSearch(binding: B)
    abstract fun onBindListeners(binding: B)
    abstract fun onRegisterResults(binding: B)
    abstract fun onObserve(viewModel: V)
    /** Home (not searching or selecting) or not. */
    abstract fun onHomeBinding(binding: B, isHome: Boolean)
    /** Selection mode on or off. */
    abstract fun onSelectionBinding(binding: B, isSelection: Boolean)
    /** Export selection starts: only the accounts are listed. */
    abstract fun onBindSearch(binding: B)
    /** The list is shown whole again with nothing checked. */
    abstract fun onDataChanged(binding: B)
    /** The selected rows changed at [position] (negative: all of them). */
    abstract fun onItemsChanged(binding: B, position: Int, list: ArrayList<HomeOtpData>)
    abstract fun onSelectedCount(binding: B, count: Int)
    abstract fun onStateChanged(binding: B, state: LayoutState)

    /** A selection state for the screen (and the home screen around it). */
    open fun onModeChanged(mode: SelectionMode) {
        selectionModel.selectionMode.value = mode
    }

    fun getSelectionState(): SelectionViewModel = selectionModel

    fun getSearchState(): ListViewModel = searchModel

    /** Selects or unselects [item] in the current selection state. */
    fun toggleItem(position: Int, item: D) {
        val mode = selectionModel.selectionMode.value
        if (mode !is ListStateSelected && mode !is ListStateUnselected) return
        lastPosition = position
        selectionModel.toggle(item)
    }

    /** Puts the layout in the state the data, the search and the selection call for; with [refresh] the list is shown anew. */
    fun updateOtpDataUi(refresh: Boolean) {
        updateLayoutState()
        // Only while a view lives (the shared base keeps its binding after the view goes).
        if (refresh && view != null) onDataChanged(binding)
    }

    /** Tells that the action failed. */
    fun showInfoDialog() {
        TextMessagePopup(requireContext(), true, requireView(), getString(R.string.failed)).show()
    }

    fun updateLayoutState() {
        searchModel.layoutState.value = when {
            selectionModel.selectionMode.value is ListStateSelected -> LayoutState.EDITING
            selectionModel.selectionMode.value is ListStateUnselected -> LayoutState.EXPORTING
            searchModel.searchFocused.value == true ->
                if (searchModel.emptyState.value == true) LayoutState.SEARCH_EMPTY else LayoutState.SEARCHING
            searchModel.isEmpty.value == true -> LayoutState.NO_DATA
            else -> LayoutState.NORMAL
        }
    }

    override val inflatedLayout: Int get() = getLayoutId()

    override fun boundViewModel(): Any? = getViewModel()

    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        val fragment = this as AuthenticatorFragment
        fragment.mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
        fragment.preferencesCenter = app.preferencesCenterProvider.get() as PreferencesCenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onBindingReady(binding: B) {
        inSelection = false
        // A new view starts out of selection: the export screen and the folder picker have taken
        // the selected accounts with them.
        if (selectionModel.isSelectionMode()) {
            selectionModel.selectionMode.value = IdleState
            onModeChanged(IdleState)
        }
        onSetupList(binding)
        onSetupSearch(binding)
        onBindListeners(binding)
        onRegisterResults(binding)
        onObserve(getViewModel())
        searchModel.layoutState.distinctUntilChanged().observe(viewLifecycleOwner) { state ->
            onStateChanged(binding, state)
            onHomeBinding(binding, state == LayoutState.NORMAL || state == LayoutState.NO_DATA)
        }
        searchModel.searchFocused.observe(viewLifecycleOwner) { updateLayoutState() }
        searchModel.emptyState.observe(viewLifecycleOwner) { updateLayoutState() }
        searchModel.isEmpty.observe(viewLifecycleOwner) { updateLayoutState() }
        // The page's own selection ends through the shared mode (Done, after a delete); another
        // tab's selection is not this page's.
        homeState.selectionMode.distinctUntilChanged().observe(viewLifecycleOwner) { mode ->
            if (mode == IdleState && inSelection) selectionModel.selectionMode.value = mode
        }
        selectionModel.selectionMode.distinctUntilChanged().observe(viewLifecycleOwner) { mode ->
            applyMode(binding, mode)
        }
        selectionModel.selectedCount.observe(viewLifecycleOwner) { count ->
            onSelectedCount(binding, count)
            @Suppress("UNCHECKED_CAST")
            onItemsChanged(binding, lastPosition, selectionModel.selectedItems as ArrayList<HomeOtpData>)
            lastPosition = -1
        }
    }

    // On the model of the list screens' selection observer: the layout state, the selection mode
    // on entering or leaving it, and "all" or "none" for a state about the whole list.
    private fun applyMode(binding: B, mode: SelectionMode) {
        when (mode) {
            is ListStateSelected, is ListStateUnselected -> {
                if (mode is ListStateUnselected && !inSelection) onBindSearch(binding)
                if (!inSelection) {
                    inSelection = true
                    onSelectionBinding(binding, true)
                    onModeChanged(mode)
                }
                val position = if (mode is ListStateSelected) mode.position else (mode as ListStateUnselected).position
                val all = if (mode is ListStateSelected) mode.all else (mode as ListStateUnselected).all
                if (position < 0) {
                    if (all) selectionModel.selectAll() else selectionModel.clearSelection()
                }
            }
            IdleState -> {
                selectionModel.clearSelection()
                if (inSelection) {
                    inSelection = false
                    onDataChanged(binding)
                    onSelectionBinding(binding, false)
                    onModeChanged(mode)
                }
            }
        }
        updateLayoutState()
    }
}

/** The search finding nothing, under the name the Authenticator tab uses. */
val ListViewModel.isEmptyResult get() = emptyState
