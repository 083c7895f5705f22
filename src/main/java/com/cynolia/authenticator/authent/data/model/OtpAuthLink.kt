package com.cynolia.authenticator.authent.data.model

import com.cynolia.authenticator.authent.data.roomdb.Algorithm

/**
 * The parts of one otpauth:// link: its type (the authority, "totp", "hotp" or "steam"), label,
 * secret, issuer, every query parameter by name, the link as given, and the algorithm if known.
 */
data class OtpAuthLink(
    val type: String,
    val label: String,
    val secret: String,
    val issuer: String?,
    val params: Map<String, String>,
    val link: String,
    val algorithm: Algorithm?
)
