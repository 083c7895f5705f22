package com.cynolia.authenticator.authent.data.repository.otpauth

import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import flow.BiometricQualifyFlow

/**
 * Only writes suspend. getOtpAuthByLink and getFolderName return plain lists rather than flows, so
 * callers wait for their result directly.
 */
interface OtpAuthDbRepository {
    fun getAllOtpAuth(): BiometricQualifyFlow
    fun getHomeOtpAuth(): BiometricQualifyFlow
    suspend fun insertOtpAuth(data: OtpAuthDB)
    suspend fun updateOtpAuth(data: OtpAuthDB)
    suspend fun updateFolderForItem(item: OtpAuthDB, newFolder: String)
    fun getAllFolder(): BiometricQualifyFlow
    fun getHomeFolder(): BiometricQualifyFlow
    suspend fun deleteAllOtpAuth()
    fun getOtpAuthByFolder(folder: String): BiometricQualifyFlow
    fun getOtpAuthByLink(link: String): List<OtpAuthDB>
    fun getAllData(): BiometricQualifyFlow
    suspend fun deleteOtpAuth(data: List<OtpAuthDB>)
    fun getFolderName(): List<String>
    suspend fun deleteOtpAuthByFolder(name : String)
}
