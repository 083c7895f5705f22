package com.cynolia.authenticator.authent.ui.screen.viewmodel

/**
 * A step or outcome of adding OTP entries, as handleOtpDataFlow reports it.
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
