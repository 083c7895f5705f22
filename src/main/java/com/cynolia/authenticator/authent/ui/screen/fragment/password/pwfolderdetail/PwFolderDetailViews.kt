/*
 * Gives the password folder screen its names for fragment_folder_detail's binding, the same
 * MainContentBindingBase that the Authenticator folder screen uses with the raw names. The two
 * screens match: nextButton opens the menu in both, and ivMenu names it here.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MainContentBindingBase

/*
 * The password folder screen's names for the views and values of its binding
 * (fragment_folder_detail).
 */

val MainContentBindingBase.ivMenu: ImageView get() = nextButton
val MainContentBindingBase.ivSetting: ImageView get() = closeButton
val MainContentBindingBase.tvHome: ImageView get() = prevButton
val MainContentBindingBase.tvSelectAll: TextView get() = labelText
val MainContentBindingBase.tvDone: TextView get() = statusText
val MainContentBindingBase.tvMoveToFolder: TextView get() = footerText
val MainContentBindingBase.tvExport: TextView get() = hintText
val MainContentBindingBase.ivShare: ImageView get() = playButton
val MainContentBindingBase.ivDelete: ImageView get() = favoriteButton
/**
 * shareButton is the search's clear button here, not a share action.
 */
val MainContentBindingBase.ivClearSearch: ImageView get() = shareButton
val MainContentBindingBase.tvCancel: TextView get() = detailText
val MainContentBindingBase.tvNoResult: TextView get() = subtitleText
/**
 * The Authenticator folder screen hides header, which this file names as the add button.
 */
val MainContentBindingBase.buttonAddData: View get() = header
val MainContentBindingBase.buttonAddDataNoEmpty: View get() = footer
val MainContentBindingBase.edittextSearch: EditText get() = input
val MainContentBindingBase.recyclerView: RecyclerView get() = list
val MainContentBindingBase.adsFrame: FrameLayout get() = container

/** Entries are being picked. */
var MainContentBindingBase.isChecked: Boolean?
    get() = checked
    set(value) = setChecked(value)

/** At least one entry is picked. */
var MainContentBindingBase.isEnabled: Boolean?
    get() = enabled
    set(value) = setEnabled(value)
