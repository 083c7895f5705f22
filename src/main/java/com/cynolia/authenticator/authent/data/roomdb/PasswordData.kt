/*
 * Sealed root for password list items, so its subclasses must share this package and module.
 */
package com.cynolia.authenticator.authent.data.roomdb

sealed class PasswordData
