package base

import androidx.activity.OnBackPressedCallback

/**
 * A dialog's back-button callback: while the dialog's view lives, a back press does not close it
 * (the dialogs are not cancelable; they close through their own buttons).
 */
class PasswordDataAdapter(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {}
}
