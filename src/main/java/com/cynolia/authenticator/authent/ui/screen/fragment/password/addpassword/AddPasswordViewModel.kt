package com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword

class AddPasswordViewModel {
    /**
     * Constant order matches the 0 to 3 index each field's EditingStateFocusListener receives.
     */
    enum class EditingState { DOMAIN, ACCOUNT, PASSWORD, NOTE }
}
