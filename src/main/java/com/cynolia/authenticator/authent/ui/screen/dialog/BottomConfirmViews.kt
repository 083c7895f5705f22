package com.cynolia.authenticator.authent.ui.screen.dialog

import android.widget.TextView
import app.ui.binding.ItemBaseBinding

// The names the confirm sheet gives dialog_bottom_confirm's buttons.

val ItemBaseBinding.tvCancel: TextView get() = priceView
val ItemBaseBinding.tvDelete: TextView get() = titleView
