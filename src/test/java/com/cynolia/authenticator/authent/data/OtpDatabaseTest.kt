/*
 * Runs the OTP DAO and its repository against the app's Room database under Robolectric. Each test
 * gets a new database, because JUnit builds a new instance of the class for every test, and the
 * database is closed afterwards. The first test takes one row through insert, read, lookup by
 * link, update and delete. The second shows that a folder's placeholder row marks the folder
 * without counting as its content.
 */
package com.cynolia.authenticator.authent.data

import org.robolectric.RuntimeEnvironment
import com.cynolia.authenticator.authent.data.repository.otpauth.OptAuthRepoImpl_Factory
import com.cynolia.authenticator.authent.data.roomdb.Algorithm
import com.cynolia.authenticator.authent.data.roomdb.AuthType
import com.cynolia.authenticator.authent.data.roomdb.AuthenticatorDataBase
import com.cynolia.authenticator.authent.data.roomdb.Code
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.roomdb.SourceLink
import com.cynolia.authenticator.authent.data.roomdb.getDefaultOtpAuthDB
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The generated DAO code against the schema AuthenticatorDataBase_Impl creates. */
@RunWith(RobolectricTestRunner::class)
class OtpDatabaseTest {
    private val db = AuthenticatorDataBase.create(RuntimeEnvironment.getApplication())
    private val dao = db.getOtpAuthDAO()

    @After
    fun close() = db.close()


    /**
     * Sets every field, so the equality check after the insert compares each stored column; only
     * the link and the folder vary between rows.
     */
    private fun entry(link: String, folder: String = "home") = OtpAuthDB(
        link = link, folder = folder, username = "alice", domain = "GitHub", icon = "github.png",
        issuer = "GitHub", authType = AuthType.HOTP, secret = "JBFHX9CSUMMI2IFV", digits = 8,
        period = 30, algorithm = Algorithm.SHA256, calculateModule = true, hotpCounter = 7,
        hotpCounterTimestamp = 1234L, source = SourceLink.QR_SCAN, note = "n",
        token = Code("111111", "222222", 12, 0.4f)
    )

    @Test
    fun otpRowRoundTrip() = runBlocking(Dispatchers.IO) {
        dao.insertOtpAuth(entry("otpauth://hotp/a"))
        val stored = dao.getAllOtpAuth().first().single()
        assertTrue(stored.id > 0)
        // The database assigns the id, so the expected row takes the stored one, and data class
        // equality then covers the rest, the nested Code included.
        assertEquals(entry("otpauth://hotp/a").copy(id = stored.id), stored)
        assertEquals(listOf(stored), dao.getOtpAuthByLink("otpauth://hotp/a"))

        dao.updateOtpAuth(stored.copy(hotpCounter = 8, folder = "Work"))
        val updated = dao.getAllOtpAuth().first().single()
        assertEquals(8, updated.hotpCounter)
        assertEquals(listOf("Work"), dao.getAllFolder())

        dao.deleteOtpAuth(listOf(updated.id))
        assertTrue(dao.getAllOtpAuth().first().isEmpty())
    }

    @Test
    fun folderPlaceholderIsNotListedAsContent() = runBlocking(Dispatchers.IO) {
        val repo = OptAuthRepoImpl_Factory.newInstance(dao)
        // The placeholder creates the folder Work; the asserts below show it is left out of the
        // folder's entries and out of its size, which is 1 for the single real entry.
        repo.insertOtpAuth(getDefaultOtpAuthDB("Work"))
        repo.insertOtpAuth(entry("otpauth://hotp/work", folder = "Work"))
        repo.insertOtpAuth(entry("otpauth://hotp/home"))

        assertEquals(listOf("otpauth://hotp/work"), repo.getOtpAuthByFolder("Work").first().map { it.link })
        val folder = repo.getHomeFolder().first().single()
        assertEquals("Work" to 1, folder.name to folder.size)
        assertEquals(listOf("otpauth://hotp/home"), repo.getHomeOtpAuth().first().map { it.link })

        repo.deleteOtpAuthByFolder("Work")
        // Deleting by folder removes the placeholder as well, so only the home entry's folder
        // stays listed.
        assertEquals(listOf("home"), dao.getAllFolder())
    }
}
