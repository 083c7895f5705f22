package com.cynolia.authenticator.authent.ui.screen.fragment.password

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import app.ui.binding.FragmentHomeBinding

/*
 * The password tab's names for the views and values of its binding (fragment_password).
 */

val FragmentHomeBinding.ivMenu: ImageView get() = copyIcon
val FragmentHomeBinding.ivSetting: ImageView get() = iconRight
val FragmentHomeBinding.ivAdd: ImageView get() = iconLeft
val FragmentHomeBinding.selectToggle: TextView get() = statusText
val FragmentHomeBinding.tvSelectAll: View get() = divider
val FragmentHomeBinding.tvDone: TextView get() = subtitleText
val FragmentHomeBinding.tvMoveToFolder: ImageView get() = toggleButton
/** The words beside the move button's square: a tap on them moves too. */
val FragmentHomeBinding.tvMoveToFolderLabel: TextView get() = labelText
val FragmentHomeBinding.ivShare: ImageView get() = shareIcon
val FragmentHomeBinding.ivDelete: ImageView get() = deleteIcon
val FragmentHomeBinding.searchInput: EditText get() = inputField
val FragmentHomeBinding.edittextSearch: EditText get() = inputField
val FragmentHomeBinding.ivClearSearch: View get() = overlay
val FragmentHomeBinding.tvCancel: ImageView get() = iconView
val FragmentHomeBinding.tvNoResult: TextView get() = hintText
val FragmentHomeBinding.stateLayout: MotionLayout get() = motionLayout

/** Selection mode is on: the header toggle reads Cancel instead of Select. */
var FragmentHomeBinding.isSelectable: Boolean?
    get() = autoLockEnabled
    set(value) = setAutoLockEnabled(value)

/** How many entries are picked; the selection actions work from one. */
var FragmentHomeBinding.selectionCount: Int
    get() = itemCount
    set(value) = setItemCount(value)

/** Every entry is picked: the select-all box is checked. */
var FragmentHomeBinding.selectAllState: Boolean?
    get() = secureEnabled
    set(value) = setSecureEnabled(value)

/** The share button's action: export the picked entries as QR images. */
typealias ShareClickAction = PasswordFragmentExportQrAction
