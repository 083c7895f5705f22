package com.cynolia.authenticator.authent.ui.screen.fragment.exportqr

import android.view.View
import android.widget.TextView
import app.ui.binding.ListBinding

// The names the export screen gives fragment_export_qr's views.

val ListBinding.tvDone: TextView get() = titleView
val ListBinding.bgButtonSave: View get() = headerView
val ListBinding.tvSharePhoto: TextView get() = emptyView
