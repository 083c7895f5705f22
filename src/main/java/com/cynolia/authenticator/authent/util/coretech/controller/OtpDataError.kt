package com.cynolia.authenticator.authent.util.coretech.controller

/**
 * An enumeration representing the different reasons which can cause the parsing of an OTP code from
 * an image or a link to fail.
 *
 */
internal enum class OtpDataError {
    INVALID_LINK,
    INVALID_PHOTO,
    INVALID_SECRET,
    /**
     * Used for failures that match none of the specific causes above.
     */
    UNKNOWN
}
