package com.cynolia.authenticator.authent.ui.screen.dialog

import android.widget.TextView
import app.ui.binding.TextItemBaseBinding

/** The duplicate dialog's keep-both action: the sheet's description slot holds it. */
val TextItemBaseBinding.duplicateView: TextView get() = descriptionView
