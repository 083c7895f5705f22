/*
 * Shows a list of Wi-Fi logs with a multi-select mode. initComponents builds the adapter and
 * registers a fragment result listener. setupObservers then connects the log list, selection state
 * and selected count to their handlers and attaches debounced click actions to the buttons. Item
 * taps in selection mode edit selectedItems in the SelectionViewModel and publish a new count and
 * state. setSelectionMode reads the lateinit wifiLogAdapter, so it needs initComponents to run
 * first. When the mode flips, it redraws the rows and turns swipe handling on or off.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.more.wifilog

import app.ui.actions.CallbackRunner as PairAction
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.ItemTouchHelper
import base.ActionCallback as BaseCallback
import base.BaseViewModel
import app.ui.binding.BrowserInfoBaseBinding
import authenticator.ui.callbacks.UiStateCallback as CapturingCallback
import com.cynolia.authenticator.R
import dagger.hilt.android.AndroidEntryPoint
import extensions.setDebouncedClick as setThrottleClickListener
import app.ui.callback.SwitchCallback as IndexedHandler
import javax.inject.Inject
import app.iap.presenter.MainNavigator
import app.ui.hilt.LiveDataObserverAdapter as FunctionObserver
import selection.IdleState
import selection.ListStateSelected
import selection.SelectionViewModel
import wifilog.BaseBindingFragment
import app.wifilog.ui.WifiLogAdapter
import app.wifilog.ui.WifiInfoFragmentAction as WifiLogClickAction
import app.wifilog.ui.WifiLogViewModel

@AndroidEntryPoint
class WifiLogFragment : BaseBindingFragment<BrowserInfoBaseBinding, WifiLogViewModel>() {
    @Inject
    lateinit var mainNavigator: MainNavigator
    lateinit var wifiLogAdapter: WifiLogAdapter
    private val wifiLogViewModel: WifiLogViewModel by viewModels<WifiLogViewModel>()
    private val wifiScanViewModel: SelectionViewModel by viewModels()

    /** The list's selection, under the name the click actions use. */
    @get:JvmName("selection")
    val selectionViewModel: SelectionViewModel get() = wifiScanViewModel

    /**
     * Returns the same instance as selectionViewModel. The JvmName on that property's getter keeps
     * this function from clashing with it on the JVM.
     */
    fun getSelectionViewModel(): SelectionViewModel = wifiScanViewModel
    /**
     * Last mode applied by setSelectionMode. A call with the mode already held is ignored.
     */
    private var selectionMode = false
    @Inject
    lateinit var swipeItemTouchHelper: ItemTouchHelper

    override fun BrowserInfoBaseBinding.initComponents() {
        val adapter =
            WifiLogAdapter(
                requireContext(),
                { item, position ->
                    // Item taps only toggle the selection while the list is in selection mode
                    if (wifiScanViewModel.selectionMode.value is ListStateSelected) {
                        // Example: with two items selected, tapping a third adds it, so the count
                        // becomes 3. The new state is ListStateSelected(position, 3,
                        // isAllSelected()). Tapping a selected item removes it instead.
                        val selectionState = wifiScanViewModel.selectionMode
                        val viewModel = wifiScanViewModel
                        val selectedItems = viewModel.selectedItems
                        if (selectedItems.contains(item)) {
                            selectedItems.remove(item)
                        } else {
                            selectedItems.add(item)
                        }
                        // The size is published twice, through selectedCount and inside the new
                        // state.
                        viewModel.selectedCount.value = selectedItems.size
                        selectionState.setValue(
                            ListStateSelected(position, selectedItems.size, viewModel.isAllSelected())
                        )
                    }
                }, { db ->
                    mainNavigator.navigateWithKey("wifi_scanned_log_fragment")
                    wifiLogViewModel.deleteWifiLog(listOf(db))
                }
            )
        this@WifiLogFragment.wifiLogAdapter = adapter
        recyclerView.adapter = wifiLogAdapter
        // Registered on the activity's fragment manager but bound to viewLifecycleOwner, so it is
        // removed when the view is destroyed. If the activity is null, no listener is registered.
        activity?.supportFragmentManager?.setFragmentResultListener("bottom_confirm_dialog_key-wifi_scanned_log_fragment"
            , viewLifecycleOwner
            ,
            ConfirmDeleteResultListener(
                this@WifiLogFragment, this@WifiLogFragment )
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wifi_log
    }

    override fun BrowserInfoBaseBinding.setupObservers() {
        // distinctUntilChanged drops emissions equal to the previous list, so the observer only
        // runs on real changes.
        wifiLogViewModel.wifiLogs.distinctUntilChanged().observe(
            viewLifecycleOwner,
            FunctionObserver(17, CapturingCallback(this@WifiLogFragment, 3, this))
        )
        wifiScanViewModel.selectionMode.observe(
            viewLifecycleOwner,
            FunctionObserver(17, IndexedHandler(12, this@WifiLogFragment))
        )
        wifiScanViewModel.selectedCount.observe(
            viewLifecycleOwner,
            FunctionObserver(17, CapturingCallback(this, 4, wifiScanViewModel))
        )
        checkSelectAll.setThrottleClickListener(BaseCallback(8, this))

        tvSelectAll.setThrottleClickListener(PairAction(this, 3, this@WifiLogFragment))
        tvDone.setThrottleClickListener(WifiLogClickAction(this@WifiLogFragment, 0))
        buttonEdit.setThrottleClickListener(WifiLogClickAction(this@WifiLogFragment, 1))
        buttonWifiScan.setThrottleClickListener(WifiLogClickAction(this@WifiLogFragment, 2))
        tvRescan.setThrottleClickListener(WifiLogClickAction(this@WifiLogFragment, 3))
        tvDelete.setThrottleClickListener(DeleteWifiLogAction(this@WifiLogFragment))
    }

    /**
     * Exposes wifiLogViewModel as the base view model.
     */
    override fun getViewModel(): BaseViewModel = wifiLogViewModel

    fun setSelectionMode(mode: Boolean) {
        if (selectionMode != mode) {
            // Falls back to IdleState while selectionMode has no value yet.
            wifiLogAdapter.selection =
                wifiScanViewModel.selectionMode.value ?: IdleState
            // Every row depends on the selection state, so the whole list is rebound.
            wifiLogAdapter.notifyDataSetChanged()
            if (mode) {
                // Passing null detaches the swipe helper, so swipes are off while selecting.
                // Leaving the mode reattaches it to the list.
                swipeItemTouchHelper.attachToRecyclerView(null)
            } else {
                swipeItemTouchHelper.attachToRecyclerView(binding.recyclerView)
            }
            selectionMode =
                mode
        }
    }
}
