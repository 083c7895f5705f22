/*
 * A named, read-only group of password entries shown as one PasswordData item.
 */
package com.cynolia.authenticator.authent.data.roomdb

data class PasswordFolder(val name: String, val size: Int, val items: List<PasswordKeeperDB>) :
    PasswordData()
