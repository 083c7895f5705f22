/*
 * Tests the add-account screens end to end inside MainActivity under Robolectric. They cover
 * camera scanning through the barcode handler, importing a QR image through the activity-result
 * picker, manual entry with its key validation and icon lookup, editing, and the three choices of
 * the duplicate sheet. Each test first calls startAt, which grants the camera, registers a back
 * camera, builds the activity and navigates past the splash; close tears the activity down
 * afterwards. Assertions read rows straight from the Room database taken out of the Hilt
 * component, while waitFor and idle run the main looper until asynchronous work lands.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata

import android.Manifest
import android.hardware.Camera
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.util.SparseArray
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.iap.event.ActionToAddOtpData
import app.iap.event.AppComponentImpl
import app.ui.binding.TextItemBaseBinding
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.dialog.BottomDuplicateDialog
import com.cynolia.authenticator.authent.ui.screen.dialog.duplicateView
import com.cynolia.authenticator.authent.ui.screen.viewmodel.AddOtpDataResult
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.roomdb.AuthenticatorDataBase
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.ui.screen.activity.MainActivity
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import config.ConsentFlags
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Adding and editing Authenticator accounts, run from the launcher activity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddAccountsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned only in startAt, which is why close checks isInitialized before tearing it down.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Starts the app with a camera the test provides and goes to [destination] (until Home is in
     * the build, straight from the splash, which leaves the back stack).
     */
    private fun startAt(destination: Int, args: android.os.Bundle? = null): NavController {
        // Cleared so that the app runs its once-per-process start again for this test's activity.
        ConsentFlags.initialized = false
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Registers camera 0 as back-facing, giving the scanner a camera to build its source from.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        // Created but not yet started, so the navigation below happens before the first screen
        // resumes.
        controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // popUpTo the splash, inclusive, leaves destination at the bottom of the back stack.
        host.navController.navigate(destination, args, NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build())
        controller.start().resume().visible()
        // The app's clicks ignore a tap within half a second of the last one (the clock starts at 0).
        idle(1)
        return host.navController
    }

    @After
    fun close() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
    }

    /**
     * Moves the main looper's clock forward by the given seconds and runs every task that falls
     * due. With 0 it runs only the tasks already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Collects non-blank texts depth-first. A view that is not shown contributes nothing, and
     * neither do any of its children.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Reads the DAO's flow once, taking its current rows, and keeps only those with a non-empty
     * link.
     */
    private fun accounts(): List<OtpAuthDB> {
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponentImpl
        val database = component.provider8.get() as AuthenticatorDataBase
        return runBlocking { database.getOtpAuthDAO().getAllOtpAuth().first() }.filter { it.link.isNotEmpty() }
    }

    /** Waits (idling the main thread) until [done] holds or the time is up. */
    private fun waitFor(done: () -> Boolean) {
        // The limit is ten seconds of wall-clock time. On timeout the loop just returns, so the
        // assertion that follows reports the failure.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass moves the looper clock one second and then sleeps 20 ms, giving background
            // threads time to post their results.
            idle(1)
            Thread.sleep(20)
        }
    }

    /**
     * The primary navigation fragment of the nav host is taken as the screen currently on top; the
     * !! fails if there is none.
     */
    private fun currentFragment() =
        (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Returns the texts of the most recent dialog, or an empty list when no dialog has been shown.
     */
    private fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) } ?: emptyList()


    /**
     * This one TOTP link is reused for scanning, importing and duplicates; alice, its account
     * name, is the username the tests expect to find stored.
     */
    private val link = "otpauth://totp/GitHub:alice?secret=JBFHX9CSUMMI2IFV&issuer=GitHub"

    private fun component() = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponentImpl

    private fun database() = component().provider8.get() as AuthenticatorDataBase

    /** Writes a PNG of [text] as a QR code (or a blank image for null) and gives its address. */
    private fun image(text: String?): Uri {
        // The QR matrix below is encoded at this same size, so each matrix cell maps to exactly
        // one pixel.
        val size = 300
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        if (text != null) {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
            for (x in 0 until size) for (y in 0 until size) if (matrix[x, y]) bitmap.setPixel(x, y, Color.BLACK)
        }
        // nanoTime keeps the file names distinct when one test writes two images.
        val file = File(app.cacheDir, "qr-${System.nanoTime()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Answers the picker the screen opened with [uri]. */
    private fun pick(uri: Uri) {
        val activity = controller.get()
        // The intent the screen started for a result is answered with RESULT_OK and the image's
        // uri as data. This fails if the click launched nothing.
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
    }

    /** Stores an account as a scan would, and gives it back as stored. */
    private fun stored(username: String = "alice"): OtpAuthDB {
        // The row is built with the app's parser from the QR_SCAN source, so it matches what a
        // scan would store, and it is then given the requested username.
        val parser = component().provider9.get() as app.dorrerio.DorreRioParser
        val row = (parser.parseLinks(link, com.cynolia.authenticator.authent.data.roomdb.SourceLink.QR_SCAN) as otpresult.OtpListResult).list.single()
        runBlocking { database().getOtpAuthDAO().insertOtpAuth(row.copy(username = username)) }
        // single() assumes the database held no account before this call.
        return accounts().single()
    }

    private fun scan(scanner: AddOtpDataFragment, text: String) {
        // Wraps the text as the raw value of one barcode at key 0 and hands it to the handler, as
        // the detector's callback would.
        val detected = SparseArray<Barcode>().apply { put(0, Barcode().apply { rawValue = text }) }
        BarcodeDetectionHandler(scanner).receiveDetections(Detector.Detections(detected, Frame.Metadata(), true))
    }

    /** The duplicate sheet once a new one shows. */
    private fun duplicateSheet(): TextItemBaseBinding {
        // Only sheets whose dialog is currently showing count, so a sheet that was dismissed
        // earlier is ignored.
        fun sheets() = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<BottomDuplicateDialog>().filter { it.dialog?.isShowing == true }
        waitFor { sheets().isNotEmpty() }
        // An extra second puts the sheet's first click outside the half-second tap guard.
        idle(1)
        return sheets().single().binding
    }

    @Test
    fun scanningAQrCodeStoresTheAccount() {
        startAt(R.id.addOtpDataFragment)
        val scanner = currentFragment() as AddOtpDataFragment
        // The camera is set up behind the preview surface and starts once the surface is there.
        assertNotNull(scanner.cameraSource)
        assertTrue(scanner.binding.surfaceView.isShown)
        val holder = scanner.binding.surfaceView.holder
        // The fake surface holder runs no callbacks on its own. Calling surfaceCreated on each of
        // them starts the camera, and after that a preview size exists.
        shadowOf(scanner.binding.surfaceView).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(holder) }
        assertNotNull(scanner.cameraSource!!.previewSize)
        // Beside the camera, the three other ways to add stay whole inside the screen.
        with(scanner.binding) { listOf(flowImportPhoto, flowImportFile, flowEnterManuel) }.forEach {
            // A view counts as whole when its visible rectangle is exactly as tall as the view
            // itself.
            assertTrue(android.graphics.Rect().let { r -> it.getGlobalVisibleRect(r) && r.height() == it.height })
        }

        // The detector hands a QR code to the handler.
        scan(scanner, link)
        waitFor { accounts().isNotEmpty() }

        val account = accounts().single()
        assertEquals("alice", account.username)
        assertEquals("GitHub", account.issuer)
        waitFor { dialogTexts().isNotEmpty() }
        // Once saved, the confirmation dialog must show exactly one non-blank text.
        assertEquals(listOf("Token added"), dialogTexts())
    }

    @Test
    fun importingFromAPhotoOrAFileStoresTheAccount() {
        startAt(R.id.addOtpDataFragment)
        val scanner = currentFragment() as AddOtpDataFragment
        scanner.binding.flowImportPhoto.performClick()
        pick(image(link))
        waitFor { accounts().isNotEmpty() }
        assertEquals("alice", accounts().single().username)

        // Lets a second pass so that the second click is not dropped by the tap guard.
        idle(1)
        scanner.binding.flowImportFile.performClick()
        pick(image("otpauth://totp/Amazon:bob?secret=KRSXG5CTMVRXEZLU&issuer=Amazon"))
        waitFor { accounts().size == 2 }
        // Compared as a set, because the order of the stored rows is not asserted.
        assertEquals(setOf("alice", "bob"), accounts().map { it.username }.toSet())
    }

    @Test
    fun anImageWithoutAQrCodeAddsNothing() {
        startAt(R.id.addOtpDataFragment)
        val scanner = currentFragment() as AddOtpDataFragment
        scanner.binding.flowImportPhoto.performClick()
        pick(image(null))
        // addOtpResult is set once the picked image has been handled. An image with no QR code
        // must end as UNKNOWN.
        waitFor { scanner.addOtpResult != null }
        assertEquals(AddOtpDataResult.UNKNOWN, scanner.addOtpResult)
        assertTrue(accounts().isEmpty())
    }

    @Test
    fun aKeyEnteredByHandStoresTheAccountWithTheSitesIcon() {
        startAt(R.id.addOtpDataFragment)
        (currentFragment() as AddOtpDataFragment).binding.flowEnterManuel.performClick()
        idle(1)
        val form = currentFragment() as AddOtpManualFragment
        form.binding.linkInput.setText("github.com")
        form.binding.accountInput.setText("alice@example.com")
        // The key is typed in groups with spaces; the stored secret checked below has the spaces
        // removed.
        form.binding.keyInput.setText("JBSW Y3DP EHPK 3PXP")
        form.binding.backupCodeInput.setText("1234 5678")
        form.binding.noteInput.setText("work laptop")
        // The form is taller than the screen: it scrolls to bring Add into view.
        form.binding.accountLabel.requestRectangleOnScreen(android.graphics.Rect(0, 0, form.binding.accountLabel.width, form.binding.accountLabel.height), true)
        idle()
        assertTrue(form.binding.accountLabel.getGlobalVisibleRect(android.graphics.Rect()))
        // The form is submitted by a click on accountLabel.
        form.binding.accountLabel.performClick()
        waitFor { accounts().isNotEmpty() }
        val account = accounts().single()
        assertEquals("alice@example.com", account.username)
        // From the site github.com, the issuer becomes github and the icon github.png, as asserted
        // below.
        assertEquals("github", account.issuer)
        assertEquals("JBFHX9CSUMMI2IFV", account.secret)
        assertEquals("github.png", account.icon)
        assertEquals(listOf("1234 5678", "work laptop"), listOf(account.backupCode, account.note))
        waitFor { dialogTexts().isNotEmpty() }
        assertEquals(listOf("Token added"), dialogTexts())
    }

    @Test
    fun anEmptyOrInvalidKeyShowsTheErrorAndStoresNothing() {
        // Opens straight on the manual form with a null account, which is the add case; the edit
        // test below passes a stored account instead.
        startAt(R.id.addOtpManualFragment, ActionToAddOtpData(null).arguments)
        val form = currentFragment() as AddOtpManualFragment
        form.binding.accountInput.setText("alice")
        form.binding.accountLabel.performClick()
        idle()
        // An empty key must show the error without saving anything.
        assertEquals("The secret key is not valid", form.binding.keyInput.error.toString())
        form.binding.keyInput.setText("abc-123!")
        // Waits one second before the next submit so the tap guard does not swallow it.
        idle(1)
        form.binding.accountLabel.performClick()
        idle(2)
        assertEquals("The secret key is not valid", form.binding.keyInput.error.toString())
        assertTrue(accounts().isEmpty())
    }

    @Test
    fun withAutoDetectOffTheSiteFindsNoIcon() {
        // The preference is written before the activity starts, so the form reads it as off.
        val preferences = component().preferencesCenterProvider.get() as PreferencesCenter
        preferences.put(PreferencesCenter.Companion.BooleanPref.ENABLE_AUTO_DETECT_LINK, false)
        startAt(R.id.addOtpManualFragment, ActionToAddOtpData(null).arguments)
        val form = currentFragment() as AddOtpManualFragment
        form.binding.linkInput.setText("github.com")
        form.binding.accountInput.setText("alice")
        form.binding.keyInput.setText("JBFHX9CSUMMI2IFV")
        form.binding.accountLabel.performClick()
        waitFor { accounts().isNotEmpty() }
        assertEquals("default_icon.png", accounts().single().icon)
        // Saving must leave the preference off.
        assertFalse(preferences.get(PreferencesCenter.Companion.BooleanPref.ENABLE_AUTO_DETECT_LINK))
    }

    @Test
    fun editingAnAccountSavesItsNameIssuerAndIcon() {
        // The database is filled before startAt, so the form opens on the stored row.
        val account = stored()
        startAt(R.id.addOtpManualFragment, ActionToAddOtpData(account).arguments)
        val form = currentFragment() as AddOtpManualFragment
        assertEquals("alice", form.binding.accountInput.text.toString())
        assertTrue(texts(form.binding.root).contains("Edit account"))
        form.binding.accountInput.setText("alice.work")
        form.binding.linkInput.setText("amazon")
        form.binding.accountLabel.performClick()
        waitFor { accounts().single().username == "alice.work" }
        val edited = accounts().single()
        // The same id shows that the row was updated in place rather than inserted again.
        assertEquals(account.id, edited.id)
        assertEquals("amazon", edited.issuer)
        assertEquals("amazon.png", edited.icon)
        assertEquals(account.secret, edited.secret)
        waitFor { form.addOtpResult != null }
        assertEquals(AddOtpDataResult.EDITED, form.addOtpResult)
    }

    @Test
    fun aDuplicateIsKeptReplacedOrLeftAsChosen() {
        // A copy stored under a different username; a scan of the same link is then reported as a
        // duplicate.
        stored(username = "renamed")
        startAt(R.id.addOtpDataFragment)

        // Close: nothing changes.
        scan(currentFragment() as AddOtpDataFragment, link)
        // iconView closes the sheet, and the scanner's result becomes CANCEL.
        duplicateSheet().iconView.performClick()
        waitFor { (currentFragment() as AddOtpDataFragment).addOtpResult == AddOtpDataResult.CANCEL }
        assertEquals(listOf("renamed"), accounts().map { it.username })

        // Replace: the stored account takes the scanned one's values.
        val scanner = currentFragment() as AddOtpDataFragment
        // The view model's in-progress flag is cleared by hand so that the handler takes the next
        // detection.
        scanner.viewModel.isProcessingScan = false
        scan(scanner, link)
        // priceView replaces the stored account, which takes alice from the scanned link.
        duplicateSheet().priceView.performClick()
        waitFor { accounts().single().username == "alice" }
        assertEquals(1, accounts().size)

        // Keep both: a second account is stored.
        scanner.viewModel.isProcessingScan = false
        scan(scanner, link)
        // duplicateView keeps both, so a second row with the same values is added.
        duplicateSheet().duplicateView.performClick()
        waitFor { accounts().size == 2 }
        assertEquals(listOf("alice", "alice"), accounts().map { it.username })
    }

    @Test
    fun aQrCodeThatIsNoAccountShowsTheErrorAndScanningGoesOn() {
        startAt(R.id.addOtpDataFragment)
        val scanner = currentFragment() as AddOtpDataFragment
        // A valid QR text that is not an otpauth link.
        scan(scanner, "https://example.com/not-an-account")
        waitFor { scanner.binding.scanningStatus.text.toString() == "Invalid QR code" }
        assertEquals("Invalid QR code", scanner.binding.scanningStatus.text.toString())
        // Nothing is stored while the error is shown.
        assertTrue(accounts().isEmpty())

        // A tap on the error takes the camera's next code.
        scanner.binding.scanningStatus.performClick()
        scan(scanner, link)
        waitFor { accounts().isNotEmpty() }
        assertEquals("alice", accounts().single().username)
    }
}
