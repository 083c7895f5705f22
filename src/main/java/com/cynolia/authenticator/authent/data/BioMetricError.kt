package com.cynolia.authenticator.authent.data

/** Why biometric authentication cannot be turned on (BiometricManager.canAuthenticate codes 1, 11, 12). */
enum class BioMetricError {
    BIOMETRIC_ERROR_HW_UNAVAILABLE,
    BIOMETRIC_ERROR_NONE_ENROLLED,
    BIOMETRIC_ERROR_NO_HARDWARE
}
