/*
 * Runs the password view model on a fresh app database built from the application context,
 * covering folder naming on insert and the QR export format. The view model does its database work
 * off the main thread, so a test either runs the main looper until a callback has fired or reads
 * the rows back on Dispatchers.IO. The export test reads the saved image back, decodes its QR code
 * with ZXing and peels off two Base64 layers to reach the entry's plain text.
 */
package com.cynolia.authenticator.authent.password

import android.graphics.BitmapFactory
import android.os.Looper
import android.util.Base64
import app.dorrerio.DorreRioParser
import com.cynolia.authenticator.authent.data.repository.password.PasswordDbRepoImpl
import com.cynolia.authenticator.authent.data.roomdb.AuthenticatorDataBase
import com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB
import com.cynolia.authenticator.authent.ui.screen.viewmodel.PasswordCrudViewModel
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The password store's rules the tab's jobs rest on, on the app's real database. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PasswordStoreTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so each test gets its own database, which close()
     * shuts afterwards.
     */
    private val db = AuthenticatorDataBase.create(context)
    private val dao = db.getPasswordKeeperDAO()
    private val viewModel = PasswordCrudViewModel(PasswordDbRepoImpl(dao)).apply {
        authenticatorController = DorreRioParser(context)
    }

    @After
    fun close() = db.close()

    private fun entry(user: String = "alice", note: String = "", folder: String = "pw_home") = PasswordKeeperDB(
        folders = folder, domain = "github.com", icon = "github.png", userName = user, password = "s3cret", note = note
    )

    /**
     * Takes the first emission of all rows, blocking the test until the DAO's flow produces it.
     */
    private fun rows() = runBlocking(Dispatchers.IO) { dao.getAllPassword().first() }

    /** Waits (running the main looper) until [done] holds. */
    private fun waitUntil(done: () -> Boolean) {
        // Gives up after five seconds: check then throws IllegalStateException with "timed out".
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Runs the tasks posted to the main thread, where the insert callbacks are delivered;
            // the short sleep leaves time for the background work.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aNewFolderGetsAFreeName() {
        var made = 0
        viewModel.insertNewFolder("Work") { made++ }
        waitUntil { made == 1 }
        // This second call starts only after the first folder's callback, so the first "Work" is
        // already stored and the new folder gets the next free name, "Work 1".
        viewModel.insertNewFolder("Work") { made++ }
        waitUntil { made == 2 }
        assertEquals(setOf("Work", "Work 1"), rows().map { it.folders }.toSet())
    }

    @Test
    fun anExportIsOneQrImageAPasswordInTheAppsDoubleBase64Format() {
        val pw = entry(note = "n")
        // The same entry passed twice gives two images, one per entry; the flow's first emission
        // carries the whole list.
        val images = runBlocking { withContext(Dispatchers.IO) { viewModel.encodePasswordToPhoto(listOf(pw, pw)).first() } }
        assertEquals(2, images.size)

        // The image's address names its file in the app's QR export folder.
        val bytes = java.io.File(java.io.File(context.cacheDir, "qr_export"), images[0].lastPathSegment!!).readBytes()
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The decoded image is copied into width × height ARGB ints, the form RGBLuminanceSource
        // takes.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text

        // The QR text decodes from Base64 to a string that ends in a fixed suffix; the suffix is
        // cut off before the second decode.
        val outer = String(Base64.decode(text, Base64.NO_WRAP))
        assertTrue(outer.endsWith("Ex4mpl3Key@0000"))
        val inner = String(Base64.decode(outer.removeSuffix("Ex4mpl3Key@0000"), Base64.NO_WRAP))
        // The inner text holds user, password, note, domain, folder and icon, in that order, each
        // in braces after a one-letter tag.
        assertEquals("{u:alice},{p:s3cret},{n:n},{d:github.com},{f:pw_home},{i:github.png}", inner)
    }
}
