/*
 * Wraps OtpAuthDAO, passing writes and simple lookups straight through and reshaping the DAO's
 * stream of all entries into folder views. getAllFolder groups every entry by its folder into
 * OtpFolder objects. getHomeFolder, getAllData and getHomeOtpAuth build on the same stream and
 * treat the folder named "home" apart from the rest. Each Flow method sends a new list on every
 * DAO emission, while getFolderName and getOtpAuthByLink return lists at once.
 */
package com.cynolia.authenticator.authent.data.repository.otpauth

import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDAO
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.roomdb.OtpFolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map

class OptAuthRepoImpl(
    private val otpAuthDAO: OtpAuthDAO
) : OtpAuthDbRepository {

    override suspend fun deleteAllOtpAuth() {
        otpAuthDAO.deleteAllOtpAuth()
    }

    override fun getAllFolder(): Flow<List<OtpFolder>> {
        return otpAuthDAO.getAllOtpAuth().map{ data->
            val ans= data.groupBy { it.folder }.map {
                // Only entries with a non-empty link are counted and kept, so a folder whose
                // entries all lack a link still appears with size 0.
                val data1=it.value.filter { dt->
                    dt.link.isNotEmpty()
                }
                OtpFolder(
                    name=it.key,
                    size = data1.size,
                    items = ArrayList(data1)
                )
            }
            ans
        }
    }

    override fun getAllOtpAuth(): Flow<List<OtpAuthDB>> {
        return otpAuthDAO.getAllOtpAuth()
    }
    override fun getFolderName(): List<String> {
        return otpAuthDAO.getAllFolder()
    }

    override fun getHomeFolder(): Flow<List<OtpFolder>> {
        return channelFlow {
            getAllFolder().collect{data->
                val data1=data.filter {
                    // Dropping the "home" group leaves only the named folders.
                    it.name!="home"
                }
                send(data1)
            }
        }
    }

    // Items of the "home" folder are emitted directly, other folders as OtpFolder entries
    override fun getAllData(): Flow<List<Any>> {
            return channelFlow {
                getAllOtpAuth().map { list ->
                    list.groupBy { it.folder }
                }.collect { data ->
                    val res = mutableListOf<Any>()
                    data.forEach {
                        if (it.key != "home") {
                            // A non-home entry passes here if either its link or its issuer is
                            // non-empty, which is a looser test than the one in getAllFolder.
                            val d=it.value.filter { dt ->
                                dt.link.isNotEmpty() || dt.issuer.isNotEmpty()
                            }
                            res.add(OtpFolder(it.key, d.size, ArrayList(d)))
                        } else {
                            res.addAll(it.value)
                        }
                    }

                    send(res)
                }


        }

    }

    override fun getHomeOtpAuth(): Flow<List<OtpAuthDB>> {
        return channelFlow {
            getAllOtpAuth().collect{data->
                send(data.filter { it.folder=="home" })
            }
        }

    }

    override fun getOtpAuthByFolder(folder: String): Flow<List<OtpAuthDB>> {
        return channelFlow {
            // Unlike getHomeOtpAuth, this drops entries whose link is empty.
            otpAuthDAO.getOtpAuthByFolder(folder).collect{data->
                send(data.filter { dt ->
                    dt.link.isNotEmpty()
                })
            }
        }
    }

    override suspend fun updateFolderForItem(item: OtpAuthDB, newFolder: String) {
        // The copy keeps the id and all other fields, so the insert writes an entry with the same
        // id and only a new folder.
        val updateItem = item.copy(folder = newFolder)
        otpAuthDAO.insertOtpAuth(updateItem)
    }

    override suspend fun insertOtpAuth(data: OtpAuthDB) {
        otpAuthDAO.insertOtpAuth(data)
    }

    override suspend fun deleteOtpAuth(data: List<OtpAuthDB>) {
        // Only the ids reach the DAO; other fields of the given entries play no part in the
        // delete.
        otpAuthDAO.deleteOtpAuth(data.map { it.id })
    }

    override suspend fun deleteOtpAuthByFolder(name: String) {
        otpAuthDAO.deleteOtpAuthByFolder(name)
    }

    override suspend fun updateOtpAuth(data: OtpAuthDB) {
        otpAuthDAO.updateOtpAuth(data)
    }

    override fun getOtpAuthByLink(link: String): List<OtpAuthDB> {
        return otpAuthDAO.getOtpAuthByLink(link)
    }
}
