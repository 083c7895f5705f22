package com.cynolia.authenticator.authent.data

/**
 * The user's answer in the duplicate dialog when an added OTP entry or password already exists:
 * keep both, replace the stored one, or close without saving. COPY and DUPLICATE are what the
 * dialog's two action buttons report.
 */
enum class DuplicateResult {
    KEEP,
    REPLACE,
    CLOSE,
    COPY,
    DUPLICATE
}
