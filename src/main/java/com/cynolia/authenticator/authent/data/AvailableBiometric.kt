package com.cynolia.authenticator.authent.data

/** Which biometric sensors the device offers once the biometric manager says it can authenticate. */
enum class AvailableBiometric {
    BOTH,
    FEATURE_FACE,
    FEATURE_FINGERPRINT,
    BIOMETRIC_NOT_AVAILABLE
}
