/*
 * Abstract base for list screens that support multi-selection, connecting two fragment-scoped view
 * models to hooks that subclasses implement. ListViewModel supplies layout state, items and
 * emptiness. SelectionViewModel supplies the selection state, the selected items and their count.
 * bindView attaches the adapter, registers observers that route changes to the hooks, then calls
 * onBindingReady. bindViewModel prepares the list, footer and toolbar in that order.
 * toggleSelection edits the selected-items list and republishes count and state, while
 * updateLayoutState, run on every resume, recomputes NO_DATA or NORMAL and returns the selection
 * to IdleState.
 */
package com.cynolia.authenticator.authent.ui.base

import base.BaseBindingFragment
import base.BaseViewModel
import app.ui.callback.SwitchCallback

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged

import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.ui.screen.dialog.TextMessagePopup
import com.cynolia.authenticator.authent.ui.screen.viewmodel.LayoutState

import databinding.DataBindingBase

import listselection.IdleState
import listselection.ListStateSelected
import listselection.ListStateUnselected
import listselection.ListViewModel
import listselection.SelectionState
import listselection.SelectionViewModel
import listselection.state

abstract class BaseListSelectionFragment<FragmentViewBinding, V : BaseViewModel, Data>() :
    BaseBindingFragment<FragmentViewBinding, V>() where FragmentViewBinding : DataBindingBase {

    var selectionMode = false

    /**
     * viewModels() scopes both models to this fragment, so they survive configuration changes but
     * are not shared with the activity or sibling fragments.
     */
    val selectionViewModel: SelectionViewModel by viewModels()

    val listViewModel: ListViewModel by viewModels()

    /**
     * A negative position means a bulk action: true selects all and false clears. For any position
     * of 0 or more, item is ignored and only onItemsChanged runs with the current list.
     */
    fun updateSelection(position: Int, item: Boolean) {
        if (position < 0) {
            if (item) selectionViewModel.selectAll() else selectionViewModel.clearSelection()
        }
        val selectedItems = selectionViewModel.selectedItems
        onItemsChanged(binding, position, selectedItems)
    }

    fun updateLayoutState() {
        // A null isEmpty counts as not empty and gives NORMAL.
        listViewModel.layoutState.value =
            if (listViewModel.isEmpty.value == true) LayoutState.NO_DATA else LayoutState.NORMAL
        // Writes only when the state is set and not already idle, so no redundant emission occurs;
        // any active selection is dropped on resume.
        if (selectionViewModel.state.value != null && selectionViewModel.state.value != IdleState) {
            selectionViewModel.state.value = IdleState
        }
    }

    abstract fun onBindingReady(binding: FragmentViewBinding)

    abstract fun onAdapterAttached(viewModel: BaseViewModel)

    abstract fun getPopupWindow(): PopupWindow

    abstract fun onPrepareFooter(binding: FragmentViewBinding)

    abstract fun onDataLoaded(binding: FragmentViewBinding)

    abstract fun onStateChanged(state: SelectionState)

    abstract fun onPrepareList(binding: FragmentViewBinding)

    abstract fun onPrepareToolbar(binding: FragmentViewBinding)

    abstract fun onLayoutStateChanged(binding: FragmentViewBinding, state: LayoutState)

    abstract fun onItemsChanged(
        binding: FragmentViewBinding,
        position: Int,
        selectedItems: ArrayList<Any?>
    )

    abstract fun onItemSelectionChanged(binding: FragmentViewBinding, selected: Boolean)

    abstract fun onItemBound(binding: FragmentViewBinding, position: Int)

    abstract fun onSelectionModeChanged(binding: FragmentViewBinding, selected: Boolean)

    abstract fun onContentBound(binding: FragmentViewBinding)

    final override fun FragmentViewBinding.bindView() {
        onAdapterAttached(viewModel)

        // distinctUntilChanged passes a value on only when it differs from the previous one.
        // viewLifecycleOwner detaches each observer when the view is destroyed.
        listViewModel.layoutState.distinctUntilChanged().observe(viewLifecycleOwner, { state ->
            onLayoutStateChanged(binding, state)
        })
        listViewModel.items.distinctUntilChanged().observe(viewLifecycleOwner, { t ->
            onDataLoaded(binding)
        })

        selectionViewModel.state.distinctUntilChanged().observe(viewLifecycleOwner, { selectionState ->
            SwitchCallback(3, this@BaseListSelectionFragment).invoke(selectionState)
        })
        // This one is not filtered, so every write emits, even an unchanged count. The count
        // arrives as onItemBound's position argument.
        selectionViewModel.selectedCount.observe(viewLifecycleOwner, { count ->
            onItemBound(binding, count)
        })

        onBindingReady(binding)
    }

    final override fun FragmentViewBinding.bindViewModel() {
        onPrepareList(binding)
        onPrepareFooter(binding)
        onPrepareToolbar(binding)
    }

    override fun onResume() {
        super.onResume()
        updateLayoutState()
    }

    /**
     * Acts only in a selected or unselected list state; with IdleState or no state, nothing
     * changes. For example, if [A, B] are selected, toggling B leaves [A], sets the count to 1 and
     * publishes a state of the same kind holding position, 1 and the all-selected flag. Membership
     * uses Data's equals.
     */
    fun toggleSelection(position: Int, data: Data) {
        val state = selectionViewModel.state.value
        when (state) {
            is ListStateSelected -> {
                val selectedItems = selectionViewModel.selectedItems
                if (selectedItems.contains(data)) selectedItems.remove(data) else selectedItems.add(data)
                // The count is set before the state, so when both observers are active,
                // onItemBound runs before the state observer.
                selectionViewModel.selectedCount.value = selectedItems.size
                selectionViewModel.state.value =
                    ListStateSelected(position, selectedItems.size, selectionViewModel.isAllSelected())
            }
            is ListStateUnselected -> {
                val selectedItems = selectionViewModel.selectedItems
                if (selectedItems.contains(data)) selectedItems.remove(data) else selectedItems.add(data)
                selectionViewModel.selectedCount.value = selectedItems.size
                selectionViewModel.state.value =
                    ListStateUnselected(position, selectedItems.size, selectionViewModel.isAllSelected())
            }
            else -> {}
        }
    }

    /**
     * Dims the anchor to 30% opacity, and nothing here restores it. The 75dp offset becomes pixels
     * through the screen density: at a density of 2.0 the popup sits 150px from the top.
     */
    fun showPopupAbove(view: View) {
        view.alpha = 0.3f
        getPopupWindow().showAtLocation(
            view, Gravity.TOP, 0, (75f * requireContext().resources.displayMetrics.density).toInt()
        )
    }

    fun showInfoDialog() {
        TextMessagePopup(requireContext(), true, binding.root, getString(R.string.failed)).show()
    }

    open fun showLoadingDialog(show: Boolean) {
        // Shows a popup with an empty message, passing the show flag through unchanged.
        TextMessagePopup(requireContext(), show, binding.root, "").show()
    }
}
