package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata

import android.view.View
import android.widget.TextView
import app.ui.binding.AddOtpBinding
import com.cynolia.authenticator.authent.R

/*
 * The manual form's views that its binding has no slot for, found in its root by id: the mark on
 * the service icon that shows once an issuer is typed, the back action and the title.
 */

val AddOtpBinding.bgEditIcon: View get() = root.findViewById<View>(R.id.bgEditIcon)!!
val AddOtpBinding.tvBack: TextView get() = root.findViewById<TextView>(R.id.itemPassWordTitleView)!!
val AddOtpBinding.tvTitle: TextView get() = root.findViewById<TextView>(R.id.extraTitle)!!
