/*
 * Declares the store for saved passwords and their folders, with suspend writes, flows for live
 * lists, and plain calls for single lookups and folder names.
 */
package com.cynolia.authenticator.authent.data.repository.password

import com.cynolia.authenticator.authent.data.roomdb.PasswordData
import com.cynolia.authenticator.authent.data.roomdb.PasswordFolder
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import kotlinx.coroutines.flow.Flow

interface PasswordDbRepository {

    suspend fun insertPassword(passwordKeeperDB: PasswordKeeperDB)
    fun getAllPassword(): Flow<List<PasswordData>>
    /**
     * Not a suspend function, so the caller chooses the thread; the nullable result covers a
     * domain with no entry.
     */
    fun getPasswordByDomain(domain: String): PasswordKeeperDB?
    fun getPasswordByUsername(username: String): PasswordKeeperDB?
    suspend fun updatePassword(data: PasswordKeeperDB)
    suspend fun deletePassword(data: List<PasswordKeeperDB>)
    fun deleteALlPassword()

    /**
     * Folders are referred to by name here and in every folder call below.
     */
    suspend fun updateFolderForItem(item: PasswordKeeperDB, newFolder: String): Unit
    suspend fun deletePasswordFolder(name: String): Unit
    suspend fun getDuplicateEntry(domain: String, username: String, password: String): PasswordKeeperDB?

    fun getAllFolder(): Flow<List<PasswordFolder>>
    fun getListFolderName(): List<String>
    fun getPasswordByFolder(folder: String): Flow<List<PasswordKeeperDB>>

}
