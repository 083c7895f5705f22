package com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.FragmentEditBinding
import com.cynolia.authenticator.authent.R

/*
 * The password form's names for the views of its binding (fragment_add_password); the copy button
 * and the icon's frame are views of the layout the binding keeps no field for.
 */

val FragmentEditBinding.tvCancel: TextView get() = firstText
val FragmentEditBinding.tvDone: View get() = secondView
val FragmentEditBinding.tvDelete: View get() = thirdView
val FragmentEditBinding.bgIcon: ImageView get() = fifthIcon
val FragmentEditBinding.ivClearAccount: ImageView get() = firstIcon
val FragmentEditBinding.ivClearDomain: ImageView get() = secondIcon
val FragmentEditBinding.ivClearNote: ImageView get() = thirdIcon
val FragmentEditBinding.ivSeePassword: ImageView get() = sixthIcon
val FragmentEditBinding.adsFrame: FrameLayout get() = container
val FragmentEditBinding.ivCopy: View get() = root.findViewById<View>(R.id.fragmentAddPasswordView13)!!
val FragmentEditBinding.bgEditIcon: View get() = root.findViewById<View>(R.id.fragmentAddPasswordView14)!!
