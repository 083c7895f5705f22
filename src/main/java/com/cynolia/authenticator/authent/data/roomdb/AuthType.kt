/*
 * Names the kinds of entry an otp_auth_data row can hold, stored by name.
 */
package com.cynolia.authenticator.authent.data.roomdb

enum class AuthType {
    TOTP,
    HOTP,
    STEAM
}
