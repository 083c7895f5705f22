/*
 * Checks the export flow end to end: the list menu's export entry, select all and share lead to an
 * export screen of QR images. Each image is decoded with ZXing and parsed back into accounts, and
 * the results must match the stored accounts in order. The same screen then taps share unpaid and
 * then paid, taps save, and taps Done. The last checks are that the Authenticator tab has left
 * selection mode and its layout state is NORMAL. Each step waits on the main looper, since the
 * images and the navigation arrive asynchronously.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.dorrerio.DorreRioParser
import app.ui.dialog.OptionsPopupWindow
import app.ui.dialog.tvExport
import com.cynolia.authenticator.authent.data.roomdb.SourceLink
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import otpresult.OtpListResult

/**
 * Exporting accounts as QR images from the Authenticator list: one image per chunk, each reading
 * back to the accounts; share (ACTION_SEND) behind the premium gate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class ExportQrTest {
    private val screen = AuthenticatorScreen()

    @org.junit.After
    fun close() = screen.close()

    /** FileProvider keeps each authority's paths in a static cache, from the run's first data folder. */
    @org.junit.Before
    fun freshFileProviderPaths() {
        // Reflection on the private static field; it is cleared before each test so the paths are
        // built again from the current run's folders.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
    }

    @org.junit.After
    fun unpaid() {
        // The test sets the paid flag to true, so it is put back here for later tests.
        com.simple.ezinapp.BillingCenter.purchasedState.value = false
    }

    /**
     * Matched by simple class name; if nothing has that name, the result is null and the waits
     * below run out.
     */
    private fun exportScreen() = screen.visibleFragments().firstOrNull { it.javaClass.simpleName == "ExportQrFragment" }

    private fun readQr(uri: Uri): String {
        // The Uri is opened through the app's content resolver and decoded into a Bitmap.
        val bitmap = screen.app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        val pixels = IntArray(bitmap.width * bitmap.height)
        // Row-major ARGB pixels, with the stride equal to the width, as RGBLuminanceSource
        // expects.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // PURE_BARCODE tells ZXing the image holds only the code; TRY_HARDER trades speed for a
        // more thorough search.
        val hints = mapOf(com.google.zxing.DecodeHintType.PURE_BARCODE to true, com.google.zxing.DecodeHintType.TRY_HARDER to true)
        // decode throws if no code is found, which fails the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))), hints).text
    }

    @Test
    fun exportsTheSelectedAccountsAsQrImagesThatReadBack() {
        // Long notes make the export take more than one 2000-character chunk.
        val accounts = (1..4).map { screen.account("Service$it").copy(note = "n".repeat(700)) }
        screen.store(*accounts.toTypedArray())
        screen.start()

        screen.binding().ivMenu.performClick()
        screen.idle()
        (screen.fragment().getPopupWindow() as OptionsPopupWindow).binding.tvExport.performClick()
        screen.idle()
        screen.binding().tvSelectAll.performClick()
        screen.idle()
        screen.binding().ivShare.performClick()
        // Thirty seconds, because the images are built before the export screen opens.
        screen.waitFor(30) { exportScreen() != null }

        val export = exportScreen()!!
        val list = export.requireView().findViewById<RecyclerView>(com.cynolia.authenticator.authent.R.id.fragmentExportQrRecyclerView)!!
        // More than one item is needed, since the notes force several chunks.
        screen.waitFor(30) { (list.adapter?.itemCount ?: 0) > 1 }
        @Suppress("UNCHECKED_CAST")
        val images = export.javaClass.getMethod("getExportItems").invoke(export) as List<Uri>
        assertEquals(list.adapter!!.itemCount, images.size)
        assertTrue(images.size > 1)

        val parser = DorreRioParser(screen.app)
        // The cast fails if the parser returns any other result type. Flattening keeps image
        // order, so chunk order carries through.
        val restored = images.flatMap { (parser.parseLinks(readQr(it), SourceLink.QR_SCAN) as OtpListResult).list }
        // The comparison covers issuer and secret pairs in stored order, so chunks must keep the
        // accounts' order.
        assertEquals(screen.stored().map { it.issuer to it.secret }, restored.map { it.issuer to it.secret })

        // Save and share stand behind the premium gate: unpaid, the tap goes the gate's way and
        // nothing is shared; paid, the chooser opens with the image and the image is saved.
        val view = export.requireView()
        // Selects the first image through reflection, so share acts on images[0].
        export.javaClass.getMethod("setSelectedIndex", Int::class.java).invoke(export, 0)
        view.findViewById<android.view.View>(com.cynolia.authenticator.authent.R.id.emptyView)!!.performClick()
        screen.idle(2000)
        // A null here means no activity was started by the unpaid tap.
        assertEquals(null, shadowOf(screen.controller.get()).nextStartedActivity)

        com.simple.ezinapp.BillingCenter.purchasedState.value = true
        view.findViewById<android.view.View>(com.cynolia.authenticator.authent.R.id.emptyView)!!.performClick()
        screen.idle(1000)
        // With the flag set, the same tap must start an activity; the !! fails if it did not.
        val started = shadowOf(screen.controller.get()).nextStartedActivity!!
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        val send = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(images[0], send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        view.findViewById<android.view.View>(com.cynolia.authenticator.authent.R.id.headerView)!!.performClick()
        // Idles the looper only, without the helper's real-time sleeps, so the short-lived popup
        // is still showing when read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(listOf("Saved to your photos"), screen.texts(shadowOf(screen.app).latestPopupWindow.contentView))

        // The sheet the unpaid tap opened is closed, then Done: the tab is back out of selection.
        screen.visibleFragments().filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismiss() }
        screen.idle(1000)
        view.findViewById<android.view.View>(com.cynolia.authenticator.authent.R.id.actionView)!!.performClick()
        // Waits until the export screen is gone and the Authenticator fragment has its view again.
        screen.waitFor { exportScreen() == null && screen.fragmentOrNull()?.view != null }
        screen.idle()
        assertEquals(false, screen.fragment().getSelectionState().isSelectionMode())
        assertEquals(com.cynolia.authenticator.authent.ui.screen.viewmodel.LayoutState.NORMAL, screen.fragment().getSearchState().layoutState.value)
    }
}
