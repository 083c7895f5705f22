package com.cynolia.authenticator.authent.ui.screen.dialog

import android.widget.TextView
import app.ui.binding.EditFieldsBinding

// The names the new-folder dialog gives dialog_create_new_folder's buttons.

val EditFieldsBinding.tvCancel: TextView get() = titleView

/** Lit while a name is typed. */
val EditFieldsBinding.tvDone: TextView get() = actionView
