/*
 * Names the hash algorithms an otp_auth_data row can record, stored by name.
 */
package com.cynolia.authenticator.authent.data.roomdb

enum class Algorithm {
    SHA1,
    SHA224,
    SHA256,
    SHA384,
    SHA512
}
