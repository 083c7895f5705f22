package com.cynolia.authenticator.authent.util

import androidx.biometric.BiometricPrompt

/**
 * What one biometric prompt of [BiometricQualify] reports: a success with the platform's result,
 * or an error with its BiometricPrompt error code (or [ERROR_REJECTED]) and message.
 */
sealed class BiometricQualifyFlow {
    class Success(val result: BiometricPrompt.AuthenticationResult) : BiometricQualifyFlow()

    class Error(val errorCode: Int, val message: String) : BiometricQualifyFlow()

    /** Runs [action] on a success, as Kotlin's Result does. */
    inline fun onSuccess(action: (BiometricPrompt.AuthenticationResult) -> Unit): BiometricQualifyFlow {
        if (this is Success) action(result)
        return this
    }

    companion object {
        /** The code of an attempt the sensor did not recognise, which has no platform error code. */
        const val ERROR_REJECTED = -1
    }
}
