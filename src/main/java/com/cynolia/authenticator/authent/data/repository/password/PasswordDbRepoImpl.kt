/*
 * Wraps the Room DAO as the password repository: most methods pass their arguments straight
 * through, while the two list flows regroup the DAO's live password list by folder. Each emission
 * of the DAO's flow is grouped by the folders field, and every non-"pw_home" group becomes a
 * PasswordFolder holding only entries whose username or password is non-empty.
 */
package com.cynolia.authenticator.authent.data.repository.password

import com.cynolia.authenticator.authent.data.roomdb.PasswordData
import com.cynolia.authenticator.authent.data.roomdb.PasswordFolder
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDAO
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map

class PasswordDbRepoImpl(private val passwordKeeperDAO: PasswordKeeperDAO) : PasswordDbRepository{

    override fun deleteALlPassword() {
        passwordKeeperDAO.deleteALlPassword()
    }

    /**
     * Only each entry's pwID reaches the DAO, so deletion is by ID rather than by whole-row match.
     */
    override suspend fun deletePassword(data: List<PasswordKeeperDB>) {
        passwordKeeperDAO.deletePassword(data.map { it.pwID })
    }

    override suspend fun deletePasswordFolder(name: String) {
        passwordKeeperDAO.deletePasswordsByFolder(name)
    }

    override fun getAllFolder(): Flow<List<PasswordFolder>> = channelFlow {
        // Runs again on every DAO emission, so collectors get a fresh folder list after each
        // database change.
        passwordKeeperDAO.getAllPassword().map { it.groupBy { it.folders } }.collect {
            // Entries in "pw_home" are left out here; getAllPassword lists them directly instead.
            val items = it.filterNot { it.key == "pw_home" }
                .map {
                    val items = it.value.filter { it.userName.isNotEmpty() || it.password.isNotEmpty() }
                    // The count is taken after filtering: a "work" group of 3 entries, one with
                    // empty username and password, gives PasswordFolder("work", 2, two entries).
                    PasswordFolder(it.key, items.size, items)
                }
            send(items)
        }
    }

    override fun getAllPassword(): Flow<List<PasswordData>> = channelFlow {
        passwordKeeperDAO.getAllPassword().map { it.groupBy { it.folders } }.collect {
            val items = mutableListOf<PasswordData>()
            it.forEach {
                if (it.key == "pw_home") {
                    // "pw_home" entries go into the list as they are, without the empty-credential
                    // filter used for folders.
                    items.addAll(it.value)
                } else {
                    val filtered = it.value.filter { it.userName.isNotEmpty() || it.password.isNotEmpty() }
                    items.add(PasswordFolder(it.key, filtered.size, filtered))
                }
            }
            send(items)
        }
    }

    override suspend fun getDuplicateEntry(
        domain: String,
        username: String,
        password: String
    ): PasswordKeeperDB? {
        return passwordKeeperDAO.getDuplicateEntry(domain, username, password)
    }

    override fun getListFolderName(): List<String> {
        return passwordKeeperDAO.getAllFolder()
    }

    override fun getPasswordByDomain(domain: String): PasswordKeeperDB? {
        return passwordKeeperDAO.getPasswordByDomain(domain)
    }

    override fun getPasswordByFolder(folder: String): Flow<List<PasswordKeeperDB>> {
        return passwordKeeperDAO.getPasswordByFolder(folder)
    }


    override fun getPasswordByUsername(username: String): PasswordKeeperDB? {
        return passwordKeeperDAO.getPasswordByUsername(username)
    }

    override suspend fun insertPassword(passwordKeeperDB: PasswordKeeperDB) {
        passwordKeeperDAO.insertPassword(passwordKeeperDB)
    }

    override suspend fun updateFolderForItem(item: PasswordKeeperDB, newFolder: String) {
        // Writes through insertPassword with a copy carrying the new folder, so the result depends
        // on how the DAO's insert treats an existing pwID.
        passwordKeeperDAO.insertPassword(item.copy(folders = newFolder))
    }

    override suspend fun updatePassword(data: PasswordKeeperDB) {
        passwordKeeperDAO.updatePassword(data)
    }


}
