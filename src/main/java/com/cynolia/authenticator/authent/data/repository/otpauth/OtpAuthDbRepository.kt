/*
 * Declares the data operations on stored OTP entries and their folders. Reads that return Flow
 * deliver lists as a stream, and writes are suspend functions called from a coroutine.
 * getOtpAuthByLink and getFolderName return plain lists directly without suspending.
 */
package com.cynolia.authenticator.authent.data.repository.otpauth

import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.roomdb.OtpFolder
import kotlinx.coroutines.flow.Flow

interface OtpAuthDbRepository {
    fun getAllOtpAuth(): Flow<List<OtpAuthDB>>
    fun getHomeOtpAuth(): Flow<List<OtpAuthDB>>
    suspend fun insertOtpAuth(data: OtpAuthDB)
    suspend fun updateOtpAuth(data: OtpAuthDB)
    suspend fun updateFolderForItem(item: OtpAuthDB, newFolder: String)
    fun getAllFolder(): Flow<List<OtpFolder>>
    fun getHomeFolder(): Flow<List<OtpFolder>>
    suspend fun deleteAllOtpAuth()
    fun getOtpAuthByFolder(folder: String): Flow<List<OtpAuthDB>>
    fun getOtpAuthByLink(link: String): List<OtpAuthDB>
    fun getAllData(): Flow<List<Any>>
    suspend fun deleteOtpAuth(data: List<OtpAuthDB>)
    fun getFolderName(): List<String>
    suspend fun deleteOtpAuthByFolder(name : String)
}
