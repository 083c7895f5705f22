package com.cynolia.authenticator.authent.ui.screen.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.ui.binding.ToggleTextBinding
import com.cynolia.authenticator.authent.R

/**
 * The dialog that tells how adding an account ended (dialog_add_token_success): the added text with
 * the success icon, or the failure text and icon. A tap on it or beside it closes it.
 */
class DialogAddTokenSuccess(context: Context, isSuccess: Boolean) : Dialog(context) {
    val binding: ToggleTextBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_add_token_success, null, false)

    init {
        binding.setVariable(18, isSuccess)
        binding.executePendingBindings()
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        binding.root.setOnClickListener { dismiss() }
    }
}
