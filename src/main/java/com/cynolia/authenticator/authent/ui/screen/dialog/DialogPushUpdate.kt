/*
 * Shows an update prompt as a dimmed dialog whose subtitle appends the required version from
 * navigation args. Both buttons get a debounced DialogPushUpdateClickAction built from this dialog
 * and an index, 0 for close and 1 for update. When forceUpdate is set the close button is hidden,
 * leaving update as the only action.
 */
package com.cynolia.authenticator.authent.ui.screen.dialog

import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import base.BaseDialogFragment
import base.BiometricViewModel
import com.cynolia.authenticator.authent.R
import app.ui.binding.IconTextBinding2
import extensions.setDebouncedClick as setOnClick
import app.ui.dialog.DialogPushUpdateArgs
import app.ui.dialog.DialogPushUpdateClickAction

class DialogPushUpdate : BaseDialogFragment<IconTextBinding2, BiometricViewModel>() {

    override val viewModel: BiometricViewModel by viewModels()
    val navArgs: DialogPushUpdateArgs by navArgs()

    override fun getThemeResId(): Int {
        return R.style.CustomDialogTheme
    }

    override fun getLayoutId(): Int = R.layout.dialog_push_update

    override fun IconTextBinding2.bindEvents() {
        dialog?.window?.apply {
            // dimAmount only takes effect together with FLAG_DIM_BEHIND, so both are set; 0.3
            // leaves the screen behind mostly visible.
            attributes?.dimAmount = 0.3f
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // The version is joined after a single space, so a version of 2.1 gives the string
        // followed by " 2.1".
        subtitleText.text = buildString {
            append(requireContext().getString(R.string.this_is_required_to_run_the))
            append(" ${navArgs.keyVersion}")
        }

        // The close button is hidden when the update is forced
        imgClose.isVisible = !navArgs.forceUpdate
    }

    override fun IconTextBinding2.bindView() {
        imgClose.setOnClick(DialogPushUpdateClickAction(this@DialogPushUpdate, 0))

        buttonUpdate.setOnClick(DialogPushUpdateClickAction(this@DialogPushUpdate, 1))
    }
}
