package com.cynolia.authenticator.authent.ui.screen.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseDialogFragment
import base.BiometricViewModel
import com.cynolia.authenticator.authent.R
import app.ui.binding.EditFieldsBinding
import app.ui.dialog.CreateNewFolderDialogArgs
import app.ui.dialog.FolderNameAndIssuerWatcher
import extensions.setDebouncedClick as onClick
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import utils.hideKeyboard
import utils.AppResourceUtils

class CreateNewFolderDialog : BaseDialogFragment<EditFieldsBinding, BiometricViewModel>() {

    override val viewModel: BiometricViewModel by viewModels()

    private val navArgs: CreateNewFolderDialogArgs by navArgs()
    private lateinit var keyResult: String
    /**
     * Done sends this as "data"; until it changes, it is an empty string.
     */
    var folderName: String = ""

    override fun getLayoutId(): Int = R.layout.dialog_create_new_folder

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A non-empty key is used as is, without a prefix; a null key becomes the text "null".
        keyResult = if (navArgs.keyResult?.isEmpty() == true) "new_folder_result_key" else "${navArgs.keyResult}"

        return super.onCreateDialog(savedInstanceState).also {
            // Only the Cancel and Done buttons call setResult here, so a back press or outside tap
            // sends no result.
            isCancelable = true
        }
    }

    override fun EditFieldsBinding.bindEvents() {
        // Keys not listed, including the default key, keep the layout's subtitle.
        when(keyResult){
            "manual_add_authenticator_data"->{ subtitleView.text= getString(R.string.folder_issuer) }
            "AuthenticatorFragment" ->  {subtitleView.text= getString(R.string.folder_issuer) }
            "add_password_data"->  {subtitleView.text= getString(R.string.folder_name) }
            "PASSWORD_FRAGMENT"-> {subtitleView.text= getString(R.string.folder_name) }
            "password_folder_detail_fragment"->  {subtitleView.text= getString(R.string.folder_name) }
            "PASSWORD_CHOOSE_FOLDER"->   {subtitleView.text= getString(R.string.folder_name) }
            "FOLDER_DETAIL_RESULT"->  {subtitleView.text= getString(R.string.folder_issuer) }
            "CHOOSE_FOLDER"->  {subtitleView.text= getString(R.string.folder_issuer) }
        }
        lifecycleScope.launch {
            // Runs on lifecycleScope, so the hide is cancelled if the dialog is destroyed within
            // the 300 ms.
            delay(300)
            hideKeyboard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.inputField.requestFocus()
    }

    override fun EditFieldsBinding.bindView() {
        inputField.addTextChangedListener(FolderNameAndIssuerWatcher(this@CreateNewFolderDialog, this, 0))

        tvCancel.onClick {
            // Cancel answers nothing: the screens' listeners take any answer for a name.
            findNavController().navigateUp()
        }
        tvDone.onClick {
            AppResourceUtils.setFragmentResult(this@CreateNewFolderDialog,
                "new_folder_result_key-$keyResult", bundleOf(
                    "data" to folderName
                )
            )

            findNavController().navigateUp()
        }


    }
}
