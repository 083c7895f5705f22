package com.cynolia.authenticator.authent.ui.screen.viewmodel

/**
 * Outcome of adding an OTP entry; handleOtpDataFlow only ever emits SUCCESS or INVALID_LINK.
 */
enum class AddOtpDataResult {
    WAITING_FOR_IAP,
    SUCCESS,
    DUPLICATE,
    INVALID_LINK,
    INVALID_SECRET,
    UNKNOWN,
    CANCEL,
    EDITED
}
