package com.cynolia.authenticator.authent.ui.screen.dialog

import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.core.os.bundleOf
import utils.AppResourceUtils
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseBottomSheetFragment
import base.BiometricViewModel
import com.bumptech.glide.Glide
import com.cynolia.authenticator.authent.R
import app.ui.binding.ItemBaseBinding as DialogConfirmDeleteBinding
import app.ui.dialog.BottomConfirmDialogArgs
import extensions.setDebouncedClick as click
import span.appendSpanned

/**
 * A confirmation sheet whose texts depend on the caller's key. On every dismissal it reports
 * whether delete was tapped.
 */
class BottomConfirmDialog : BaseBottomSheetFragment<DialogConfirmDeleteBinding, BiometricViewModel>(R.layout.dialog_bottom_confirm) {

    private val dialogViewModel: BiometricViewModel by viewModels()

    private val navArgs by navArgs<BottomConfirmDialogArgs>()

    /**
     * Assigned in setupBinding and read again in the delete handler and onDismiss, so setupBinding
     * must run before either.
     */
    private lateinit var keyResult: String

    private var selectedData = false

    /**
     * The number of selected items. For the two folder keys, zero or less means folder-name
     * validation failed instead.
     */
    private var count: Int = 1

    private var name: String = ""

    override fun getViewModel() = dialogViewModel

    override fun DialogConfirmDeleteBinding.setupBinding() {
        // An empty key becomes the default key. A null key becomes the text "null" through
        // toString and matches no branch below.
        keyResult = navArgs.keyResult?.ifEmpty { "bottom_confirm_dialog_key" }.toString()
        count = navArgs.numberOfItem
        name = navArgs.folderName.orEmpty()

        // Keys with no branch keep the texts from the layout.
        when(keyResult) {
            "scan_wifi_fragment" -> {
                descriptionView.text = getString(R.string.notification)
                subtitleView.text = getString(R.string.are_you_sure_you_want_to_exit_password_generation_page)
                tvDelete.text = getString(R.string.agree)
                Glide.with(requireContext())
                    .load(R.drawable.bg_header_dialog).into(iconView)
            }

            "manual_add_authenticator_data" -> {
                descriptionView.text = getString(R.string.delete_authenticator)
                val ssb = SpannableStringBuilder()
                ssb.append(getString(R.string.selected))
                // This key always shows a count of 1, whatever numberOfItem holds.
                ssb.appendSpanned(" \"1\" ")
                ssb.append(getString(R.string.item))
                subtitleView.text = SpannedString(ssb)
            }

            "FOLDER_DETAIL_RESULT" -> {
                // Zero or below shows a folder-name error: "already exists" when a name was
                // passed, otherwise a prompt to enter one.
                if (count > 0) {
                    descriptionView.text = getString(R.string.delete_authenticator)
                    val ssb = SpannableStringBuilder()
                    ssb.append(getString(R.string.selected))
                    ssb.appendSpanned(" \"$count\" ")
                    // Only a count above 1 takes the plural string. For example, 3 uses items and
                    // 1 uses item.
                    if (count > 1) {
                        ssb.append(getString(R.string.items))
                    } else {
                        ssb.append(getString(R.string.item))
                    }
                    subtitleView.text = SpannedString(ssb)
                } else {
                    descriptionView.text = getString(R.string.folder_name_is_not_valid)
                    subtitleView.text = when {
                        name.isNotEmpty() -> {
                            resources.getString(R.string.folder_name_is_already_exist, name)
                        }
                        else -> {
                            getString(R.string.please_input_your_folder_name)
                        }
                    }
                }
            }

            "PASSWORD_FRAGMENT" -> {
                descriptionView.text = getString(R.string.delete_password)
                val ssb = SpannableStringBuilder()
                ssb.append(getString(R.string.selected))
                ssb.appendSpanned(" \"$count\" ")
                if (count > 1) {
                    ssb.append(getString(R.string.passwords))
                } else {
                    ssb.append(getString(R.string.password))
                }
                subtitleView.text = SpannedString(ssb)
            }

            "add_password_data" -> {
                descriptionView.text = getString(R.string.delete_password)
                subtitleView.text = getString(R.string.please_choose_an_image)
            }

            "password_folder_detail_fragment" -> {
                if (count > 0) {
                    descriptionView.text = getString(R.string.delete_password)
                    val ssb = SpannableStringBuilder()
                    ssb.append(getString(R.string.selected))
                    ssb.appendSpanned(" \"$count\" ")
                    if (count > 1) {
                        ssb.append(getString(R.string.passwords))
                    } else {
                        ssb.append(getString(R.string.password))
                    }
                    subtitleView.text = SpannedString(ssb)
                } else {
                    descriptionView.text = getString(R.string.folder_name_is_not_valid)
                    subtitleView.text = when {
                        name.isNotEmpty() -> {
                            resources.getString(R.string.folder_name_is_already_exist, name)
                        }
                        else -> {
                            getString(R.string.please_input_your_folder_name)
                        }
                    }
                }
            }

            "wifi_scanned_log_fragment" -> {
                descriptionView.text = getString(R.string.confirmation_required)
                val ssb = SpannableStringBuilder()
                ssb.append(getString(R.string.selected))
                ssb.appendSpanned(" \"$count\" ")
                if (count > 1) {
                    ssb.append(getString(R.string.network_on_this_page))
                } else {
                    ssb.append(getString(R.string.network_on_this_screen))
                }
                subtitleView.text = SpannedString(ssb)
            }

            "AuthenticatorFragment" -> {
                descriptionView.text = getString(R.string.delete_authenticator)
                val ssb = SpannableStringBuilder()
                ssb.append(getString(R.string.selected))
                ssb.appendSpanned(" \"$count\" ")
                if (count > 1) {
                    ssb.append(getString(R.string.items))
                } else {
                    ssb.append(getString(R.string.item))
                }
                subtitleView.text = SpannedString(ssb)
            }
        }
    }

    override fun DialogConfirmDeleteBinding.bindView() {
        tvCancel.click {
            // Any dismissal without tapping delete reports false, because the flag also starts as
            // false.
            selectedData = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        tvDelete.click {
            // Set before navigating, so the dismissal caused by the pop below reports true.
            selectedData = true
            when(keyResult) {
                "scan_wifi_fragment" -> {
                    findNavController().popBackStack(R.id.homeFragment, false)
                }

                "AuthenticatorFragment" -> {
                    findNavController().popBackStack(R.id.homeFragment, false)
                }

                "WifiScannedLogFragment" -> {
                    findNavController().popBackStack(R.id.navigation_scan_wifi, false)
                }

                // The other screens stay under the sheet: it just closes.
                else -> dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The result key is "bottom_confirm_dialog_key-" plus keyResult, and a listener must
        // register with exactly that string. The result is sent on every dismissal, before the
        // base handling.
        AppResourceUtils.setFragmentResult(this,
            "bottom_confirm_dialog_key-$keyResult",
            bundleOf(
                "data" to selectedData,
            )
        )
        super.onDismiss(dialog)
    }
}
