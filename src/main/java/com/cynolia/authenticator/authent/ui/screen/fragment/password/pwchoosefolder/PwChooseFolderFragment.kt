/*
 * Moves a set of chosen passwords into a folder the user picks. The set is handed over through the
 * activity-scoped HomeViewModel. initComponents takes that set, shows its size, and builds the
 * folder list; tapping a folder moves every selected password into it by name and goes back. It
 * also listens for the new-folder dialog's result. setListeners wires cancel, the home-folder
 * action and the new-folder button, and pushes each observed folder list into the adapter.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.password.pwchoosefolder

import app.ui.binding.FragmentOtpChooseFolderBinding
import app.iap.presenter.MainNavigator
import base.BaseViewModel
import extensions.setDebouncedClick as setOnSingleClickListener
import app.ui.fragment.HomeViewModel
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import com.cynolia.authenticator.authent.ui.screen.dialog.HomeFolderPopup
import com.cynolia.authenticator.authent.ui.screen.dialog.TextMessagePopup
import com.cynolia.authenticator.authent.ui.screen.viewmodel.PasswordCrudViewModel
import com.cynolia.authenticator.authent.util.WrapContentLinearLayoutManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import folderpicker.BaseFolderFragment
import folderpicker.FolderActionCallback
import folderpicker.FolderAdapter
import folderpicker.FolderListViewModel
import javax.inject.Inject

@AndroidEntryPoint
class PwChooseFolderFragment :
    BaseFolderFragment<FragmentOtpChooseFolderBinding, FolderListViewModel>() {
    private val folderViewModel: FolderListViewModel by viewModels<FolderListViewModel>()
    lateinit var folderAdapter: FolderAdapter
    @Inject
    lateinit var mainNavigator: MainNavigator
    /**
     * Assigned in initComponents; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var selectedPwItems: MutableList<PasswordKeeperDB>
    private val activityViewModel by activityViewModels<HomeViewModel>()
    /**
     * Held as a Lazy, so each use goes through value, which creates the view model on first
     * access.
     */
    val passwordViewModel = viewModels<PasswordCrudViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_choose_folder

    override fun getViewModel(): BaseViewModel = folderViewModel

    override fun setListeners(binding: FragmentOtpChooseFolderBinding) {
        binding.tvCancel.setOnSingleClickListener {
            navigateBack()
        }
        binding.tvFolderHome.setOnSingleClickListener {
            // With true, the popup shows the "changed to home" message rather than the "protected"
            // one.
            showConfirmDialog(true)
            FolderActionCallback(this, 1).invoke()
        }
        binding.tvNewFolder.setOnSingleClickListener { createNewFolder() }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // adapter is not fed after that.
        folderViewModel.folders.observe(viewLifecycleOwner) {
            folderAdapter.submitList(it)
        }
    }

    override fun initComponents(binding: FragmentOtpChooseFolderBinding) {

        // Take over the selection handed in by the activity and clear it there
        val itemsFromVM = activityViewModel.items
        // Resetting the shared list means a later visit to this screen starts with an empty
        // selection.
        activityViewModel.items = mutableListOf<PasswordKeeperDB>()
        @Suppress("UNCHECKED_CAST")
        selectedPwItems = itemsFromVM as MutableList<PasswordKeeperDB>

        // With three items, the text is the selected string, then "3" in quotes, then the items
        // string.
        binding.tvSelectedCount.text = "${getString(R.string.selected)} \"${selectedPwItems.size}\" ${getString(R.string.items)}"

        // The folder is matched by name, not id, and the screen closes right after the move is
        // requested.
        folderAdapter = FolderAdapter { folder ->

            passwordViewModel.value.movePasswordToFolder(selectedPwItems,folder.name)
            navigateBack()
        }

        binding.rvFolders.apply {
            layoutManager = WrapContentLinearLayoutManager(requireContext())
            adapter = folderAdapter
        }

        activity?.supportFragmentManager?.setFragmentResultListener(
            "new_folder_result_key-PASSWORD_CHOOSE_FOLDER",
            viewLifecycleOwner
        ) { _, bundle ->
            val selectedId = bundle.getInt(HomeFolderPopup.POPUP_RESPONSE_KEY)
            // A response id of 1 reopens new-folder creation; any other id only goes on to the
            // name check below.
            if (selectedId == 1) createNewFolder()
            // The new-folder dialog's answer is the folder's name.
            bundle.getString("data")?.let { passwordViewModel.value.insertNewFolder(it) {} }
        }
    }

    override fun navigateBack() {
        mainNavigator.navigateUp()
    }

    private fun showConfirmDialog(isConfirm: Boolean) {
        TextMessagePopup(
            requireContext(),
            isConfirm,
            binding.root,
            if (isConfirm) getString(R.string.folder_will_be_changed_to_home)
            else getString(R.string.folder_will_be_protected)
        ).show()
    }
}
