/*
 * Declares a sealed base type that has no members of its own.
 */
package com.cynolia.authenticator.authent.data.roomdb

sealed class HomeOtpData {

}
