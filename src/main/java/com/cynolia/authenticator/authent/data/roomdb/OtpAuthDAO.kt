package com.cynolia.authenticator.authent.data.roomdb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

// Data Access Object (DAO)
@Dao
interface OtpAuthDAO {

    // Retrieve all items
    @Query("SELECT * FROM OtpAuthDB")
    fun getAllOtpAuth(): Flow<List<OtpAuthDB>>

    // Retrieve items by their link
    @Query("SELECT * FROM OtpAuthDB WHERE link = :link")
    fun getOtpAuthByLink(link: String): MutableList<OtpAuthDB>

    // Retrieve items by their service type
    @Query("SELECT * FROM OtpAuthDB WHERE serviceType = :issuer")
    fun getOtpAuthByServiceType(issuer: String): MutableList<OtpAuthDB>

    /**
     * DISTINCT returns each folder name once.
     */
    @Query("SELECT DISTINCT folderName FROM OtpAuthDB")
    fun getAllFolder(): List<String>

    // Retrieve items by itemFolderId
    @Query("SELECT * FROM OtpAuthDB WHERE folderName = :folder")
    fun getOtpAuthByFolder(folder: String): Flow<List<OtpAuthDB>>

    // Update a single item
    @Update
    suspend fun updateOtpAuth(data: OtpAuthDB)

    // Insert an item
    @Insert
    suspend fun insertOtpAuth(data: OtpAuthDB)

    // Move an item to another folder
    @Query("UPDATE OtpAuthDB SET folderName = :newFolder WHERE id = :itemId")
    suspend fun updateFolderForItem(itemId: Int, newFolder: String)

    // Delete items by id
    @Query("DELETE FROM OtpAuthDB WHERE id IN(:ids)")
    suspend fun deleteOtpAuth(ids :List<Int>)

    // Delete all items in a folder
    @Query("DELETE FROM OtpAuthDB WHERE folderName = :folderName")
    suspend fun deleteOtpAuthByFolder(folderName :String)

    /**
     * This removes every row. It is not suspend, so it blocks the caller, and Room rejects it on
     * the main thread unless main-thread queries are allowed.
     */
    @Query("Delete FROM OtpAuthDB")
    fun deleteAllOtpAuth()

}
