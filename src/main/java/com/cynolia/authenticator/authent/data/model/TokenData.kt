/*
 * Groups a token's id, username, icon and issuer with its Code value.
 */
package com.cynolia.authenticator.authent.data.model

import com.cynolia.authenticator.authent.data.roomdb.Code

data class TokenData(
    val tokenId: Int,
    val username: String,
    val icon: String,
    val issuer: String,
    val token: Code
)
