/*
 * Tests DorreRioParser under Robolectric with the real application context. Single otpauth links
 * are parsed into OtpAuthDB rows and checked field by field. Links with a bad form or an empty
 * secret map to OtpDataError values. Rows written as export JSON parse back to equal rows. The
 * icon-asset lookup and QR generation are also probed. The helpers cast results directly, so a
 * result of the wrong kind fails the test with a cast error rather than an assertion.
 */
package app.dorrerio

import org.robolectric.RuntimeEnvironment
import com.cynolia.authenticator.authent.data.model.ListDorreRio
import com.cynolia.authenticator.authent.data.roomdb.Algorithm
import com.cynolia.authenticator.authent.data.roomdb.AuthType
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.roomdb.SourceLink
import com.cynolia.authenticator.authent.util.coretech.controller.OtpDataError
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import otpresult.OtpErrorResult
import otpresult.OtpListResult
import otpresult.OtpResult
import otpresult.QrDecodeSuccess

/** Parsing otpauth links and the app's export JSON into OTP rows. */
@RunWith(RobolectricTestRunner::class)
class DorreRioParserTest {
    /**
     * The parser gets the Robolectric application, so asset lookups and the file-provider URI use
     * the app's own resources.
     */
    private val parser = DorreRioParser(RuntimeEnvironment.getApplication())

    /**
     * Fails unless the link yields an OtpListResult holding exactly one row; the source defaults
     * to QR_SCAN, which the first test checks is copied onto the row.
     */
    private fun single(link: String, source: SourceLink = SourceLink.QR_SCAN): OtpAuthDB =
        ((parser.parseLinks(link, source) as OtpListResult).list).single()

    private fun error(result: OtpResult) = (result as OtpErrorResult).error

    @Test
    fun totpLinkGetsTheDefaults() {
        // The label's percent-encoded at sign is decoded, and only the part after the colon
        // becomes the username.
        val row = single("otpauth://totp/GitHub:alice%40example.com?secret=JBFHX9CSUMMI2IFV&issuer=GitHub")
        assertEquals(AuthType.TOTP, row.authType)
        assertEquals("JBFHX9CSUMMI2IFV", row.secret)
        // The link has no digits, period or algorithm parameters, so these values are the parser's
        // defaults; the icon falls back to default_icon.png.
        assertEquals(6, row.digits)
        assertEquals(30, row.period)
        assertEquals(Algorithm.SHA1, row.algorithm)
        assertEquals("GitHub", row.issuer)
        assertEquals("alice@example.com", row.username)
        assertEquals("default_icon.png", row.icon)
        assertTrue(row.calculateModule)
        assertEquals(SourceLink.QR_SCAN, row.source)
    }

    @Test
    fun parametersAndAlgorithm() {
        val row = single("otpauth://totp/x?secret=JBFHX9CSUMMI2IFV&algorithm=SHA512&digits=8&period=60")
        assertEquals(Algorithm.SHA512, row.algorithm)
        assertEquals(8 to 60, row.digits to row.period)
        // An unsupported algorithm name falls back to SHA1 rather than producing an error.
        assertEquals(Algorithm.SHA1, single("otpauth://totp/x?secret=JBFHX9CSUMMI2IFV&algorithm=MD5").algorithm)
        // The steam type turns calculateModule off, the flag OtpHelper uses to return the full
        // truncated value for its five-character code.
        val steam = single("otpauth://steam/Steam:bob?secret=JBFHX9CSUMMI2IFV&issuer=Steam")
        assertEquals(AuthType.STEAM, steam.authType)
        assertTrue(!steam.calculateModule)
    }

    @Test
    fun hotpCounter() {
        val row = single("otpauth://hotp/acme?secret=JBFHX9CSUMMI2IFV&counter=5")
        assertEquals(AuthType.HOTP, row.authType)
        assertEquals(5, row.hotpCounter)
        // Without an issuer the row keeps none, not the text "null".
        assertEquals("" to "", row.issuer to row.domain)
    }

    @Test
    fun missingOrEmptySecretIsAnError() {
        // parseLinks reports both a missing secret and a non-otpauth URL as INVALID_LINK, while
        // parseSingleLink with a present but empty secret reports INVALID_SECRET.
        assertEquals(OtpDataError.INVALID_LINK, error(parser.parseLinks("otpauth://totp/x?issuer=GitHub", SourceLink.MANUAL)))
        assertEquals(OtpDataError.INVALID_LINK, error(parser.parseLinks("https://example.com/?secret=ABC", SourceLink.MANUAL)))
        assertEquals(OtpDataError.INVALID_SECRET, error(parser.parseSingleLink("otpauth://totp/x?secret=", SourceLink.MANUAL, null)))
    }

    @Test
    fun exportJsonRoundTrip() {
        val rows = listOf(
            single("otpauth://totp/GitHub:alice?secret=JBFHX9CSUMMI2IFV&issuer=GitHub"),
            single("otpauth://hotp/acme?secret=GEZDGNBVGY3TQOJQ&counter=3&digits=8").copy(folder = "Work")
        )
        val gson = Gson()
        // Each row becomes its own JSON string inside ListDorreRio, so the row JSON nests as
        // strings in the outer JSON; data-class equality then checks every field, including the
        // counter, eight digits and the folder set by copy.
        val json = gson.toJson(ListDorreRio("Work", ArrayList(rows.map { gson.toJson(it) })))
        assertEquals(rows, (parser.parseLinks(json, SourceLink.IMPORT_FILE) as OtpListResult).list)
    }

    @Test
    fun servicesComeFromTheIconAssets() {
        // Services are found by icon asset file name; a non-null result shows the file exists
        // among the assets.
        assertNotNull(parser.findSupportedService("github.png"))
        val qr = parser.generateQrCode("hello") as QrDecodeSuccess
        // The QR image comes back as a content URI under the app's file-provider authority; the
        // text is passed as the assertion message, so a failure shows the value.
        assertTrue(qr.text, qr.text.startsWith("content://com.cynolia.authenticator.authent.fileprovider/"))
    }
}
