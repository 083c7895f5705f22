/*
 * Checks OtpHelper.generateOtp against the standard HOTP and TOTP vectors, plus the Steam
 * conversion and the QR writer. Each case copies a default OtpAuthDB with the secret, algorithm,
 * digits and calculateModule replaced. The counter is passed straight in, so the test converts
 * TOTP times into steps itself. The QR matrix is checked by decoding it again with ZXing's reader.
 */
package app.otp

import com.cynolia.authenticator.authent.data.roomdb.Algorithm
import com.cynolia.authenticator.authent.data.roomdb.AuthType
import com.cynolia.authenticator.authent.data.roomdb.getDefaultOtpAuthDB
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.apache.commons.codec.binary.Base32
import org.junit.Assert.assertEquals
import org.junit.Test

/** Codes against RFC 4226 / RFC 6238 test vectors, the Steam form and the QR writer. */
class OtpHelperTest {
    /**
     * The ASCII test keys are Base32-encoded with commons-codec, because the row holds its secret
     * as Base32 text.
     */
    private fun secret(ascii: String) = Base32().encodeAsString(ascii.toByteArray())

    /**
     * With module left true, the code is cut to the given digits; false returns the full truncated
     * value.
     */
    private fun code(ascii: String, algorithm: Algorithm, digits: Int, counter: Long, module: Boolean = true) =
        OtpHelper.generateOtp(
            getDefaultOtpAuthDB().copy(secret = secret(ascii), algorithm = algorithm, digits = digits, calculateModule = module),
            counter
        )

    @Test
    fun hotpMatchesRfc4226() {
        val expected = listOf("755224", "287082", "359152", "969429", "338314", "254676", "287922", "162583", "399871", "520489")
        // The list index doubles as the counter, 0 through 9.
        expected.forEachIndexed { counter, value ->
            assertEquals(value, code("12345678901234567890", Algorithm.SHA1, 6, counter.toLong()))
        }
    }

    @Test
    fun totpMatchesRfc6238() {
        // Times are in seconds and are divided by the 30-second period before the call, for
        // example 59 / 30 = 1 and 1111111109 / 30 = 37037036.
        val times = listOf(59L, 1111111109L, 1111111111L, 1234567890L, 2000000000L, 20000000000L)
        // The key lengths are 20, 32 and 64 ASCII bytes, one for each hash.
        val vectors = mapOf(
            Algorithm.SHA1 to ("12345678901234567890" to listOf("94287082", "07081804", "14050471", "89005924", "69279037", "65353130")),
            Algorithm.SHA256 to ("12345678901234567890123456789012" to listOf("46119246", "68084774", "67062674", "91819424", "90698825", "77737706")),
            Algorithm.SHA512 to ("1234567890123456789012345678901234567890123456789012345678901234" to
                listOf("90693936", "25091201", "99943326", "93441116", "38618901", "47863826")),
        )
        for ((algorithm, vector) in vectors) {
            times.forEachIndexed { i, t ->
                assertEquals("$algorithm at $t", vector.second[i], code(vector.first, algorithm, 8, t / 30))
            }
        }
    }

    @Test
    fun steamCodeIsFiveCharactersOfTheFullTruncatedValue() {
        // RFC 4226 appendix D: the truncated values for counters 0 and 1 are 1284755224 and 1094287082
        val full = code("12345678901234567890", Algorithm.SHA1, 5, 0, module = false)
        // With module off, the digits setting of 5 does not shorten the value: all ten digits come
        // back.
        assertEquals("1284755224", full)
        assertEquals("GG5F5", OtpHelper.toSteamCode(full))
        assertEquals("PV9M4", OtpHelper.toSteamCode(code("12345678901234567890", Algorithm.SHA1, 5, 1, module = false)))
    }

    @Test
    fun qrWriterOutputReadsBack() {
        val text = "otpauth://totp/GitHub:alice?secret=JBFHX9CSUMMI2IFV&issuer=GitHub"
        val matrix = OtpHelper().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        assertEquals(300, matrix.width)
        // The pixels are in row-major order (x = i % width, y = i / width); set modules become
        // opaque black, and -1 is opaque white.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) 0xFF000000.toInt() else -1
        }
        val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(matrix.width, matrix.height, pixels)))
        assertEquals(text, QRCodeReader().decode(bitmap).text)
    }
}
