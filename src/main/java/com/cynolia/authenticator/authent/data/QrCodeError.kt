package com.cynolia.authenticator.authent.data

/** Why a QR code could not be made (export) or read (photo import). */
enum class QrCodeError {
    GENERATE_FAIL,
    INVALID_PHOTO
}
