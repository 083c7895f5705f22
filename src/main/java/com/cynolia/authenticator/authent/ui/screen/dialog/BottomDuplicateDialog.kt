/*
 * Shows a bottom sheet that asks whether to close, duplicate or copy, and reports the choice to
 * the calling screen as a fragment result. Each tap stores a DuplicateResult and navigates up. The
 * answer is posted only in onDismiss, under a key built in setupBinding from the navigation
 * argument, as a bundle whose "data" holds the enum name. Because duplicateResult starts as CLOSE,
 * dismissing the sheet without a tap still answers CLOSE.
 */
package com.cynolia.authenticator.authent.ui.screen.dialog

import android.content.DialogInterface
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseBottomSheetFragment
import base.BiometricViewModel
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.DuplicateResult
import app.ui.binding.TextItemBaseBinding
import app.ui.dialog.BottomDuplicateDialogArgs
import androidx.core.os.bundleOf
import utils.AppResourceUtils

class BottomDuplicateDialog : BaseBottomSheetFragment<TextItemBaseBinding, BiometricViewModel>(R.layout.dialog_bottom_duplicate) {


    private val dialogViewModel: BiometricViewModel by viewModels()

    override fun getViewModel() = dialogViewModel

    private val navArgs: BottomDuplicateDialogArgs by navArgs()
    /**
     * onDismiss reads this, so setupBinding must assign it before the sheet is dismissed; reading
     * it while unset throws.
     */
    private lateinit var keyResult: String

    var duplicateResult = DuplicateResult.CLOSE

        override fun TextItemBaseBinding.setupBinding() {
            // Only an empty key falls back to the shared result key; a missing one is appended as is
            keyResult = if (navArgs.keyResult?.isEmpty() == true) {
                "BOTTOM_DUPLICATE_RESULT"
            } else {
                "bottom_duplicate_result_key-${navArgs.keyResult}"
            }

            // Compares the raw argument, not keyResult. For example, "add_password_data" posts
            // under "bottom_duplicate_result_key-add_password_data" and swaps in the password
            // title and subtitle. A null argument becomes the text "null" and keeps the layout's
            // texts.
            if(navArgs.keyResult.toString()=="add_password_data"){
                binding.subtitleView.text = getString(R.string.let_s_search_about_the_password_are_you_sure)
                binding.titleView.text = getString(R.string.copy_or_duplicate)

            }

    }

    override fun TextItemBaseBinding.bindView() {

        iconView.setOnClickListener { view ->

            duplicateResult = DuplicateResult.CLOSE
            findNavController().navigateUp()

        }

        duplicateView.setOnClickListener {
            duplicateResult = DuplicateResult.DUPLICATE
            findNavController().navigateUp()
        }

        priceView.setOnClickListener {

            duplicateResult = DuplicateResult.COPY
            findNavController().navigateUp()
        }

    }


    override fun onDismiss(dialog: DialogInterface) {
        AppResourceUtils.setFragmentResult(
            this, keyResult,
            bundleOf(
                "data" to duplicateResult.name
            )
        )
        super.onDismiss(dialog)
    }


}
