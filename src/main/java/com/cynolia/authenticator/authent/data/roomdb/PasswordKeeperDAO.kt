/*
 * Room access to the tb_password_keeper table. Suspend methods insert, update and delete rows.
 * Flow queries emit the list again whenever the table changes. The plain queries return once, on
 * the calling thread.
 */
package com.cynolia.authenticator.authent.data.roomdb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface PasswordKeeperDAO {

    @Insert()
    suspend fun insertPassword(passwordKeeperDB: PasswordKeeperDB)

    /**
     * Highest pwID comes first, so rows inserted later are listed before earlier ones.
     */
    @Query("SELECT * FROM tb_password_keeper ORDER BY pwID DESC")
    fun getAllPassword(): Flow<List<PasswordKeeperDB>>


    /**
     * If several rows share the domain, only one of them is returned.
     */
    @Query("SELECT * FROM tb_password_keeper WHERE domain = :domain")
    fun getPasswordByDomain(domain: String): PasswordKeeperDB?


    @Query("SELECT folders FROM tb_password_keeper")
    fun   getAllFolder(): List<String>

    @Query("SELECT * FROM tb_password_keeper WHERE userName = :username")
    fun getPasswordByUsername(username: String): PasswordKeeperDB?

    @Query("SELECT * FROM tb_password_keeper WHERE folders = :folder ORDER BY pwID DESC")
    fun getPasswordByFolder(folder: String = "pw_home"): Flow<List<PasswordKeeperDB>>


    /**
     * All three fields must match exactly; null means no identical entry exists.
     */
    @Query("SELECT * FROM tb_password_keeper WHERE domain =:domain AND userName = :username AND password =:password LIMIT 1")
    suspend fun getDuplicateEntry(domain: String , username: String, password:String): PasswordKeeperDB?


    @Query("DELETE FROM tb_password_keeper WHERE pwID IN (:ids)")
    suspend fun  deletePassword(ids: List<Long>)

    @Update()
    suspend fun updatePassword(data : PasswordKeeperDB)

    /**
     * Removes every row in every folder.
     */
    @Query("DELETE FROM tb_password_keeper")
    fun deleteALlPassword()

    @Query("DELETE FROM tb_password_keeper WHERE folders = :folderName")
    suspend fun deletePasswordsByFolder(folderName: String)

}
