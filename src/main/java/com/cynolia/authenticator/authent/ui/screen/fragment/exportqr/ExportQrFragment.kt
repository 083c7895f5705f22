/*
 * Shows the URIs selected on the home screen as a horizontal preview strip and wires three
 * debounced buttons to ExportQrActions. initViews builds the PhotoPreviewAdapter and addEvents
 * later fills it, so initViews must run first or the lateinit adapter is read before it is set.
 * addEvents takes the selection from the activity-scoped HomeViewModel, resets it there, and picks
 * which RemoteConfigCenter position this export uses from the shared export type.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.exportqr

import android.net.Uri
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import authenticator.ui.callbacks.ScrollHintListener
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import app.ui.fragment.HomeViewModel
import app.ui.binding.ListBinding
import extensions.setDebouncedClick as setOnClick
import ui.exportqr.photo.ExportQrActions
import ui.exportqr.photo.PhotoPreviewAdapter

class ExportQrFragment : BaseBindingFragment<ListBinding, ExportViewModel>() {

    private val exportViewModel: ExportViewModel by viewModels()

    private val sharedViewModel: HomeViewModel by activityViewModels()

    lateinit var iapFlowCenter: IAPFlowCenter

    override val viewModel: ExportViewModel
        get() = exportViewModel

    override fun ListBinding.initViews() {
        exportQrAdapter = PhotoPreviewAdapter(requireContext())

        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = exportQrAdapter
    }

    var exportItems: List<Uri> = listOf()
    var exportPosition: RemoteConfigCenter.Position = RemoteConfigCenter.Position.EXPORT_2FA_CODE
    lateinit var exportQrAdapter: PhotoPreviewAdapter

    var selectedIndex: Int = -1

    override fun ListBinding.addEvents() {
        // Take over the shared selection and hand the view model a fresh list
        val items = sharedViewModel.selectedItems
        // A new list is assigned rather than the old one cleared, so items keeps what was taken
        // while the next selection starts empty.
        sharedViewModel.selectedItems = ArrayList<Any>()
        exportItems = items as List<Uri>
        exportQrAdapter.submitList(exportItems)
        // AUTHENTICATOR_CODE maps to EXPORT_2FA_CODE; every other export type maps to
        // EXPORT_PASSWORD.
        exportPosition = if (sharedViewModel.exportType == HomeViewModel.ExportType.AUTHENTICATOR_CODE) {
            RemoteConfigCenter.Position.EXPORT_2FA_CODE
        } else {
            RemoteConfigCenter.Position.EXPORT_PASSWORD
        }

        recyclerView.addOnScrollListener(ScrollHintListener(this@ExportQrFragment, this, 2))
        // All three buttons share the ExportQrActions class, told apart only by the index 0, 1 or
        // 2.
        tvDone.setOnClick(ExportQrActions(this@ExportQrFragment, 0))
        bgButtonSave.setOnClick(ExportQrActions(this@ExportQrFragment, 1))
        tvSharePhoto.setOnClick(ExportQrActions(this@ExportQrFragment, 2))
    }

    override val layoutId: Int
        get() = R.layout.fragment_export_qr
}
