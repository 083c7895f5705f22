package com.cynolia.authenticator.authent.util.coretech.otp

import java.security.GeneralSecurityException

/**
 * A simple Exception wrapping a [GeneralSecurityException], throw whenever a [GeneralSecurityException]
 * may occur during an OTP process.
 *
 */
class OtpException(e: GeneralSecurityException) :
    Exception("The operation cannot be performed now.", e)
