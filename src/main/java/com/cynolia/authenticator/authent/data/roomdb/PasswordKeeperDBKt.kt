/*
 * Builds an unsaved password row with all fields empty, in the given folder.
 */
@file:JvmName("PasswordKeeperDBKt")

package com.cynolia.authenticator.authent.data.roomdb

fun getDefaultPasswordDB (folder: String = "pw_home")  = PasswordKeeperDB(folders = folder, domain = "", icon = "", userName = "", password = "", note = "")
