/*
 * Names two biometric outcomes: a failed check and a check error.
 */
package com.cynolia.authenticator.authent.util

enum class BiometricError {
    BIOMETRIC_SECURITY_CHECK_FAILED,
    BIOMETRIC_SECURITY_CHECK_ERROR,
}
