/*
 * Shows a folder picker for a batch of accounts handed over through the activity-scoped
 * HomeViewModel. setupViews takes that batch once, puts its count in the title, and wires the
 * folder list, the home row and a new-folder result listener to callbacks that receive this
 * fragment. setupListeners hooks up the cancel and new-folder buttons and observes the view
 * model's folders. A companion helper shows a success or failure popup.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.otpchoosefolder

import choosefolder.BaseFragment
import choosefolder.FolderAdapter
import choosefolder.FolderClickListener
import choosefolder.OtpChooseFolderViewModel
import app.ui.binding.FragmentOtpChooseFolderBinding
import app.ui.callback.SwitchCallback
import app.ui.hilt.LiveDataObserverAdapter
import app.iap.presenter.MainNavigator
import app.ui.fragment.HomeViewModel
import extensions.setDebouncedClick as singleClick
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.ui.screen.dialog.TextMessagePopup
import com.cynolia.authenticator.authent.util.WrapContentLinearLayoutManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

class OtpChooseFolderFragment :
    BaseFragment<FragmentOtpChooseFolderBinding, OtpChooseFolderViewModel>() {
    /**
     * Must be assigned before navigateBack runs, or the lateinit read throws.
     */
    lateinit var mainNavigator: MainNavigator
    override val viewModel: OtpChooseFolderViewModel by viewModels()
    private val sharedViewModel: HomeViewModel by activityViewModels()
    /**
     * Holds the accounts from the shared selection; it is set in setupViews, so reading
     * selectedOtpItems earlier throws.
     */
    private lateinit var folders: ArrayList<OtpAuthDB>
    lateinit var folderAdapter: FolderAdapter

    /** The accounts to move: the shared selection taken when the picker opens. */
    val selectedOtpItems get() = folders


    override fun getLayoutId(): Int {
        return R.layout.fragment_choose_folder
    }

    override fun setupViews(binding: FragmentOtpChooseFolderBinding) {
        val selectedFolder = sharedViewModel.selectedFolder
        // Clearing the shared field means a later opening of the picker sees no batch unless one
        // is set again.
        sharedViewModel.selectedFolder = null
        folders = selectedFolder?.items ?: arrayListOf()
        binding.tvTitle.text =
            "${getString(R.string.select_qr)} \"${folders.size}\" ${getString(R.string.codes)}"
        folderAdapter = FolderAdapter(FolderPickCallback(this))
        binding.rvFolder.run {
            layoutManager = WrapContentLinearLayoutManager(requireContext())
            adapter = folderAdapter
        }
        binding.tvFolderHome.singleClick(FolderHomeCallback(this))
        // Registered on the activity's fragment manager under a fixed key and tied to the view
        // lifecycle, so it is dropped when the view is destroyed.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "new_folder_result_key-CHOOSE_FOLDER",
            viewLifecycleOwner,
            FolderResultListener(this, this)
        )
    }

    override fun setupListeners(binding: FragmentOtpChooseFolderBinding) {
        binding.tvCancel.singleClick(FolderClickListener(this, 0))
        binding.tvNewFolder.singleClick(FolderClickListener(this, 1))
        viewModel.folders.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter(SwitchCallback(8, this)),
        )
    }

    companion object {
        @JvmStatic
        fun showConfirmDialog(f: OtpChooseFolderFragment, isSuccess: Boolean) {
            // Anchored to binding.root, so this is only called while the view exists; the message
            // text follows isSuccess.
            TextMessagePopup(
                context = f.requireContext(),
                isSuccess = isSuccess,
                anchorView = f.binding.root,
                message = f.getString(if (isSuccess) R.string.copy_otp_account_success else R.string.copy_otp_account_fail)
            ).show()
        }
    }

    fun showConfirmDialog(isSuccess: Boolean) = showConfirmDialog(this, isSuccess)

    override fun navigateBack() {
        mainNavigator.navigateUp()
    }
}
