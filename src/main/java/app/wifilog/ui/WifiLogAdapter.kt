/*
 * Binds each WifiScanLogDB row to a BooleanStateBinding: tapping the row runs WifiLogClickAction
 * kind 0, which hands the entry and its position to onClickItem, while the delete button runs a
 * CallbackRunner for the entry. The selection mode and selectedItems drive the expanded and
 * selected flags; a payload bind refreshes only those two flags, keeping the texts and click
 * handlers set by the full bind.
 */
package app.wifilog.ui

import android.content.Context
import app.di.executor.BindingAdapters
import app.ui.actions.CallbackRunner
import base.BaseBindingAdapter
import app.ui.binding.BooleanStateBinding
import androidx.databinding.ViewDataBinding as DataBindingBase
import selection.IdleState
import selection.SelectionMode
import com.cynolia.authenticator.authent.data.roomdb.WifiScanLogDB
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class WifiLogAdapter(
    val context: Context,
    val onClickItem: (WifiScanLogDB, Int) -> Unit,
    val onDelete: (WifiScanLogDB) -> Unit
) : BaseBindingAdapter(2131558516, WifiLogDiffCallback) {

    /**
     * Any mode other than IdleState shows every row expanded; callers must rebind rows after
     * changing it.
     */
    var selection: SelectionMode = IdleState
    /**
     * Checked with contains, so it relies on WifiScanLogDB equality.
     */
    var selectedItems: List<Any> = ArrayList()

    override fun bindItem(holder: DataBindingBase, item: Any?, position: Int) {
        val binding = holder as BooleanStateBinding
        val data = item as WifiScanLogDB

        val onClick = WifiLogClickAction(this, data, position, 0)
        BindingAdapters.setOnClick(binding.rootClicker, onClick)

        val onDeleteClick = CallbackRunner(this, 2, data)
        BindingAdapters.setOnClick(binding.btnDelete, onDeleteClick)

        binding.setExpanded(selection != IdleState)
        binding.setSelected(selectedItems.contains(data))
        // Enabled only when the result is exactly "SAFE"; any other text, including a different
        // case, disables the row.
        binding.setEnabled(data.wifiSecurityResult == "SAFE")

        binding.subtitle.text = data.wifiName
        binding.actionText.text = data.wifiSecurityResult

        // A new formatter is built on each bind, using the device's current locale.
        val dateFormat = SimpleDateFormat("E dd MMM HH:mm", Locale.getDefault())
        binding.title.text = context.getString(2131886596, dateFormat.format(data.wifiLastScan))
    }

    override fun bindItemWithPayloads(holder: DataBindingBase, item: Any?, payloads: List<Any?>) {
        val binding = holder as BooleanStateBinding
        val data = item as WifiScanLogDB

        binding.setExpanded(selection != IdleState)
        binding.setSelected(selectedItems.contains(data))
    }
}
