package com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel

open class AddPasswordViewModel : BaseViewModel() {
    /**
     * Constant order matches the 0 to 3 index each field's EditingStateFocusListener receives.
     */
    enum class EditingState { DOMAIN, ACCOUNT, PASSWORD, NOTE }

    // The form's state as the add-password binding reads it; the screen's owner extends this.
    @JvmField
    val domainError = MutableLiveData(false)

    @JvmField
    val passwordError = MutableLiveData(false)

    /** The username error text, or null when the username is valid. */
    @JvmField
    val usernameError = MutableLiveData<String?>()

    @JvmField
    val editState = MutableLiveData<EditingState>()
}
