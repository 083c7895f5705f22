/*
 * Gathers several unrelated helpers in one class. Instance methods render text as a scaled QR
 * BitMatrix through ZXing and map protobuf numbers to Visibility. They also write Android log
 * lines for enabled LoggingBehavior values, after masking each string held in the companion's
 * shared map, so registerAccessToken must run before log for a token to be masked. The companion
 * parses stored JSON into OtpAuthDB records. It produces HMAC codes by passing a record's
 * Base32-decoded secret, algorithm and digits from generateOtp to the private generateOtP, and
 * re-encodes a numeric code in a 26-letter alphabet.
 */
package app.otp

import android.util.Log

import com.airbnb.lottie.value.Keyframe
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import com.cynolia.authenticator.authent.data.model.ListDorreRio
import com.cynolia.authenticator.authent.data.roomdb.Algorithm
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.util.coretech.otp.OtpException

import generator.OtpGenerator

import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import kotlin.reflect.jvm.internal.impl.protobuf.Internal

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Visibility

import org.apache.commons.codec.binary.Base32

/**
 * Holds no instance state; the mask map lives in the companion and is shared by every instance.
 */
class OtpHelper : Internal.EnumLiteMap<Visibility>, Writer {

    // Fixed values for an empty set of keyframes.
    fun a(): Float {
        return 1.0f
    }

    fun b(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    /**
     * Delegates with null hints, so the defaults below apply: error correction L and a quiet zone
     * of 4 modules.
     */
    override fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int): BitMatrix =
        encode(contents, format, width, height, null)

    override fun encode(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hints: Map<EncodeHintType, *>?
    ): BitMatrix {
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }

        if (format != BarcodeFormat.QR_CODE) {
            throw IllegalArgumentException("Can only encode QR_CODE, but got $format")
        }

        // Zero is accepted: the output then grows to the QR size plus its quiet zone.
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Requested dimensions are too small: ${width}x$height")
        }

        var errorCorrectionLevel: ErrorCorrectionLevel = ErrorCorrectionLevel.L
        var quietZone: Int = 4

        if (hints != null) {
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                // The hint's toString must equal an ErrorCorrectionLevel name such as "M";
                // anything else makes valueOf throw IllegalArgumentException.
                errorCorrectionLevel =
                    ErrorCorrectionLevel.valueOf(hints[EncodeHintType.ERROR_CORRECTION]!!.toString())
            }

            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // A non-numeric MARGIN hint throws NumberFormatException.
                quietZone = Integer.parseInt(hints[EncodeHintType.MARGIN]!!.toString())
            }
        }

        val input = Encoder.encode(contents, errorCorrectionLevel, hints).matrix
            ?: throw IllegalStateException()

        // The quiet zone is added on both sides of each axis.
        val quietZoneSize: Int = quietZone * 2
        val inputWidth: Int = input.width
        val qrWidth: Int = inputWidth + quietZoneSize
        val inputHeight: Int = input.height
        val qrHeight: Int = quietZoneSize + inputHeight
        val outputWidth: Int = Math.max(width, qrWidth)
        val outputHeight: Int = Math.max(height, qrHeight)
        // Example: a 21x21 matrix with quiet zone 4 gives qrWidth 29; for a 200x200 request
        // multiple is 200/29 = 6 and leftPadding is (200 - 126)/2 = 37, so leftover pixels become
        // equal margins. With width 0 the output is 29 wide, multiple 1, padding 4.
        val multiple: Int = Math.min(outputWidth / qrWidth, outputHeight / qrHeight)
        val leftPadding: Int = (outputWidth - inputWidth * multiple) / 2
        var outputY: Int = (outputHeight - inputHeight * multiple) / 2

        val output = BitMatrix(outputWidth, outputHeight)

        // Scales each module of the QR code up to a multiple x multiple block.
        var inputY: Int = 0

        while (inputY < inputHeight) {
            var inputX: Int = 0
            var outputX: Int = leftPadding

            while (inputX < inputWidth) {
                // Only cells whose byte value is 1 are set; all others stay clear in the fresh
                // BitMatrix.
                if (input.get(inputX, inputY).toInt() == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple)
                }

                inputX++
                outputX += multiple
            }

            inputY++
            outputY += multiple
        }

        return output
    }

    fun d(): Float {
        return 0.0f
    }

    fun e(): Keyframe<Any> {
        throw IllegalStateException("not implemented")
    }

    fun f(progress: Float): Boolean {
        return false
    }

    /**
     * Maps protobuf numbers 0 to 5 onto Visibility constants; any other number returns null.
     */
    override fun findValueByNumber(number: Int): Visibility? {
        return when (number) {
            0 -> Visibility.INTERNAL
            1 -> Visibility.PRIVATE
            2 -> Visibility.PROTECTED
            3 -> Visibility.PUBLIC
            4 -> Visibility.PRIVATE_TO_THIS
            5 -> Visibility.LOCAL
            else -> null
        }
    }

    fun isEmpty(): Boolean {
        return true
    }

    // Replaces every registered string (e.g. access tokens) before the message is logged.
    fun log(behavior: LoggingBehavior, priority: Int, tag: String, string: String) {
        // Nothing is masked, printed or traced when the behavior is disabled.
        if (FacebookSdk.isLoggingBehaviorEnabled(behavior)) {
            var message: String = string

            // registerAccessToken writes the map under the same lock on the map, so it does not
            // change during this walk.
            synchronized(stringsToReplace) {
                for (entry in stringsToReplace.entries) {
                    message = message.replace(entry.key, entry.value)
                }
            }

            // The tag gets the FacebookSDK. prefix once: "Net" becomes "FacebookSDK.Net", while an
            // already prefixed tag is kept as is.
            Log.println(
                priority,
                if (!tag.startsWith("FacebookSDK.")) "FacebookSDK.$tag" else tag,
                message
            )

            if (behavior == LoggingBehavior.DEVELOPER_ERRORS) {
                // Prints the stack of this call site, not of any caught error, after the message.
                Exception().printStackTrace()
            }
        }
    }

    /**
     * Logs at Log.DEBUG priority.
     */
    fun log(behavior: LoggingBehavior, tag: String, string: String) {
        log(behavior, Log.DEBUG, tag, string)
    }

    fun log(behavior: LoggingBehavior, tag: String, format: String, vararg args: Any?) {
        // The enabled check comes before String.format, so a disabled behavior skips the
        // formatting; the inner log repeats the check.
        if (FacebookSdk.isLoggingBehaviorEnabled(behavior)) {
            log(behavior, Log.DEBUG, tag, String.format(format, *args))
        }
    }

    @Synchronized
    fun registerAccessToken(accessToken: String) {
        // Tokens are only masked while access-token logging is off. The map is written under
        // its own lock, which log() also holds while reading it.
        if (!FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.INCLUDE_ACCESS_TOKENS)) {
            synchronized(stringsToReplace) {
                // A token registered twice keeps one entry; a token registered while access-token
                // logging is on is never masked, even if that logging is later turned off.
                stringsToReplace.put(accessToken, "ACCESS_TOKEN_REMOVED")
            }
        }
    }

    companion object {

        /**
         * Alphabet indexed by toSteamCode; its length, 26, is the base of that encoding.
         */
        private val STEAM_CHARS: String = "23456789BCDFGHJKMNPQRTVWXY"

        // Strings that log() replaces, e.g. registered access tokens.
        private val stringsToReplace = HashMap<String, String>()

        @JvmStatic
        fun copyList(list: List<ListDorreRio>): ArrayList<OtpAuthDB> {
            val dbs: ArrayList<OtpAuthDB> = ArrayList()

            // A failure parsing any element discards everything parsed so far and returns an empty
            // list.
            try {
                for (link in list) {
                    // Each element of link.list is a JSON string turned into one OtpAuthDB, with a
                    // new Gson built per element.
                    dbs.addAll(link.list.map { Gson().fromJson(it, OtpAuthDB::class.java) })
                }

                return dbs
            } catch (e: Exception) {
                return ArrayList()
            }
        }

        // Encodes the numeric code as 5 characters of STEAM_CHARS.
        @JvmStatic
        fun toSteamCode(secret: String): String {
            // secret must be a decimal string within Int range, or toInt throws
            // NumberFormatException.
            var otp: Int = secret.toInt()
            val code = StringBuilder()

            // Digits come out least significant first. Example: 123456 gives remainders 8, 16, 0,
            // 7, 0, so the code is "BM292"; values of 26^5 or more lose their high part.
            for (i in 0..4) {
                val value: Int = otp % STEAM_CHARS.length

                code.append(STEAM_CHARS[value])
                otp /= STEAM_CHARS.length
            }

            return code.toString()
        }

        @JvmStatic
        fun generateOtp(userEntity: OtpAuthDB, counter: Long): String {
            // Base32-decodes the UTF-8 bytes of the secret; a null or empty secret is left as it is.
            var decoded: ByteArray? = userEntity.secret?.toByteArray(StandardCharsets.UTF_8)

            if (decoded != null && decoded.isNotEmpty()) {
                decoded = Base32().decode(decoded)
            }

            val key: ByteArray = decoded!!
            val alg = userEntity.algorithm
            val digits = userEntity.digits

            // The moving factor comes from the caller, not from userEntity.
            return generateOtP(key, alg, digits, userEntity.calculateModule, counter)
        }

        private fun generateOtP(
            key: ByteArray,
            algorithm: Algorithm,
            digits: Int,
            calculateModule: Boolean,
            m: Long
        ): String {
            val hash: Long

            // The when is an expression over Algorithm with no else, so a new enum constant fails
            // compilation until a Mac name is mapped here.
            val type: String = when (algorithm) {
                Algorithm.SHA1 -> "HmacSHA1"
                Algorithm.SHA224 -> "HmacSHA224"
                Algorithm.SHA256 -> "HmacSHA256"
                Algorithm.SHA384 -> "HmacSHA384"
                Algorithm.SHA512 -> "HmacSHA512"
            }
            val counter = ByteArray(8)

            var i = 8
            var j = m

            // Writes m big-endian into 8 bytes, filling index 7 down to 0 with the low byte each
            // pass; m = 258 gives 00 00 00 00 00 00 01 02.
            while (i-- > 0) {
                counter[i] = j.toByte()
                j = j ushr 8
            }

            val spec = SecretKeySpec(key, type)

            try {
                val mac: Mac = Mac.getInstance(type)

                mac.init(spec)

                val sdk1: ByteArray = mac.doFinal(counter)
                // Dynamic truncation: the low 4 bits of the last MAC byte pick an offset from 0 to
                // 15, and the four bytes from there form a big-endian number; with a 20-byte SHA1
                // MAC the last byte read is at most index 18.
                val offset: Int = sdk1[sdk1.size - 1].toInt() and 0xf

                // Masking with 0x7fffffff clears the sign bit, so hash lies between 0 and
                // 2147483647 and later fits an Int.
                hash = 0x7fffffffL and (

                        ((sdk1[offset + 0].toLong() and 0xffL) shl 24) or
                                ((sdk1[offset + 1].toLong() and 0xffL) shl 16) or
                                ((sdk1[offset + 2].toLong() and 0xffL) shl 8) or
                                ((sdk1[offset + 3].toLong() and 0xffL))
                        )

            } catch (nsae: NoSuchAlgorithmException) {
                // Both checked JCA failures are rethrown as OtpException, so callers handle one
                // type.
                throw OtpException(nsae)
            } catch (ike: InvalidKeyException) {
                throw OtpException(ike)
            }

            val value: Long = if (calculateModule) {
                // The modulus is looked up by digit count in OtpGenerator.DIGITS_POWER; a missing
                // entry throws NullPointerException from !!.
                val modulo: Long = OtpGenerator.DIGITS_POWER[digits]!!.toLong()

                hash % modulo
            } else {
                // Without the modulus the full 31-bit value is kept, which may print wider than
                // digits.
                hash
            }

            // Zero-pads to digits: with digits 6 a value of 1234 prints as "001234".
            val format: String = "%0${digits}d"

            val para: Int = value.toInt()

            return String.format(format, para)
        }
    }
}
