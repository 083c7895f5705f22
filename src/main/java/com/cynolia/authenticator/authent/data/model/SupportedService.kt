/*
 * Holds one issuer name and matches other names against it, ignoring letter case.
 */
package com.cynolia.authenticator.authent.data.model

data class SupportedService(val issuers: String) {

    fun isMatching(issuer: String): Boolean {
        return issuers.equals(issuer, ignoreCase = true)
    }
}
