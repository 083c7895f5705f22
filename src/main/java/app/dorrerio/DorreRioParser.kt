/*
 * Turns imported text into stored OTP entries and creates QR code images. parseLinks first tries
 * to read the text as a JSON list. If that yields nothing, it calls parseSingleLink, which reads
 * an otpauth URI, matches its issuer against the shared ServiceRegistry, builds a Service and maps
 * it to one OtpAuthDB entity. The init block fills that shared registry with the default service
 * plus one entry per bundled icon asset, and each new instance appends them again. generateQrCode
 * is separate: it encodes text to a bitmap and saves it through imageSaver.
 */
package app.dorrerio

import app.barcode.ChunkBufferUtils
import app.context.AppContextWrapper
import app.media.ImageSaver
import app.otp.OtpHelper
import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.cynolia.authenticator.authent.data.QrCodeError
import com.cynolia.authenticator.authent.data.model.ListDorreRio
import com.cynolia.authenticator.authent.data.model.OtpAuthLink
import com.cynolia.authenticator.authent.data.model.Service
import com.cynolia.authenticator.authent.data.model.SupportedService
import com.cynolia.authenticator.authent.data.roomdb.Algorithm
import com.cynolia.authenticator.authent.data.roomdb.AuthType
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import com.cynolia.authenticator.authent.data.roomdb.SourceLink
import com.cynolia.authenticator.authent.util.coretech.controller.OtpDataError
import app.links.LinkHelper
import app.gateway.ServiceGateway
import app.otpuri.OtpUriUtils
import app.registry.ServiceRegistry
import otpresult.OtpErrorResult
import otpresult.OtpListResult
import otpresult.OtpResult
import otpresult.QrDecodeFailure
import otpresult.QrDecodeSuccess
import otpresult.QrResult
import java.io.IOException

class DorreRioParser(context: Context) {

    val gateway = ServiceGateway(context)
    val linkDecoder = LinkHelper()
    /**
     * generateQrCode saves each bitmap it encodes through this saver.
     */
    val imageSaver = ImageSaver(context)
    val listCodec = OtpHelper()
    val appContextWrapper = AppContextWrapper(context)
    val iconLoader = AppContextWrapper(context)
    val linkCodec = OtpHelper()


    /**
     * Service lookups only work after this has run. It adds the default service before the asset
     * entries, so findSupportedService sees the default before any icon-based service added here.
     */
    init {

        val registry = ServiceRegistry.supportedServices
        registry.add(ServiceRegistry.defaultService)

        // One supported service per bundled icon asset
        context.assets.apply {
            // If list returns null, no asset services are added. An IOException is printed and
            // leaves the registry holding what it had, plus the default.
            try {
                (this.list("img_auth")
                    ?.toList<String>() ?: emptyList())
                    .let { list ->
                        registry.addAll(list.map { SupportedService(it) })
                    }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

        /**
         * Returns the first registry entry, in insertion order, whose isMatching accepts the
         * issuer. An earlier match hides any later one.
         */
        fun findSupportedService(issuer: String): SupportedService? {
            ServiceRegistry.supportedServices.forEach {
                if (it.isMatching(issuer)) {
                    return it
                }
            }
            return null
        }

        /** The service whose icon is named after [site] (e.g. "github" finds "github.png"), if any. */
        fun findServiceIconBySiteUrl(site: String): SupportedService? =
            ServiceRegistry.supportedServices.firstOrNull { it.issuers.substringBeforeLast('.').equals(site, ignoreCase = true) }

        fun generateQrCode(content: String): QrResult {
            val imageSaver = this.imageSaver
            val result = try {
                val qrBitmap = ChunkBufferUtils.encode(
                    content,
                    BarcodeFormat.QR_CODE,
                    800,
                    800
                )!!
                // Only WriterException is turned into QrDecodeFailure. The image is encoded at 800x800
                // pixels.
                val uri = imageSaver.saveBitmap(qrBitmap)
                // On success the result carries the saved image's uri as a string.
                QrDecodeSuccess(uri.toString())
            } catch (e: WriterException) {
                QrDecodeFailure(QrCodeError.GENERATE_FAIL)
            }
            return result
        }

    /**
     * Text that is not valid JSON, such as an otpauth URI, makes Gson throw, which yields an empty
     * list and falls back to parseSingleLink with the default service. Every single-link error,
     * including INVALID_SECRET, is reported here as INVALID_LINK.
     */
    fun parseLinks(link: String, sourceLink: SourceLink): OtpResult {
        val gsonObj = Gson()
        val parsed = try {
            val json = gsonObj.fromJson(link, ListDorreRio::class.java)
            OtpHelper.copyList(listOf(json))
        } catch (e: Exception) {
            ArrayList<OtpAuthDB>()
        }

        return if (parsed.isEmpty()) {
            when (val result =
                parseSingleLink(link, sourceLink, ServiceRegistry.defaultService)) {

                is OtpErrorResult -> OtpErrorResult(OtpDataError.INVALID_LINK)

                is OtpListResult -> {
                    result
                }
            }
        } else {
            OtpListResult(parsed)
        }
    }

    fun parseSingleLink(
        linkText: String,
        sourceLink: SourceLink,
        service: SupportedService?
    ): OtpResult {
        // Default domain; replaced by the issuer below
        val domain = "Unknown"
        val parsedLink = try {
            val decoded = Uri.decode(linkText).replace("#", "-")
            val uri = Uri.parse(decoded)
            if (uri?.scheme?.lowercase() == "otpauth" &&
                OtpUriUtils.isValidOtpUri(uri!!) &&
                uri.getQueryParameter("secret") != null
            ) {
                // The label is the path without its leading slash: "/GitHub:alice" becomes
                // "GitHub:alice".
                val label = if (uri.path.isNullOrEmpty()) {
                    ""
                } else {
                    uri.path!!.let { if (it.startsWith("/")) it.drop(1) else it }
                }
                val issuer = uri.getQueryParameter("issuer")
                // type is the URI authority, such as "totp". params keeps every query parameter,
                // and a repeated name keeps its first value.
                OtpAuthLink(
                    type = uri.authority!!,
                    label = OtpUriUtils.resolveIssuer(issuer, label) ?: label,
                    secret = uri.getQueryParameter("secret")!!,
                    issuer = issuer,
                    params = uri.queryParameterNames.associateWith {
                        uri.getQueryParameter(it)!!
                    },
                    link = linkText,
                    algorithm = null
                )
            } else null
        } catch (e: Exception) {
            null
        } ?: return OtpErrorResult(OtpDataError.INVALID_LINK)

        // The label is used for matching only when the URI has no issuer.
        val matchedService = findSupportedService(parsedLink.issuer ?: parsedLink.label)
        var name = matchedService?.issuers ?: parsedLink.label
        if (name.isBlank()) {
            val issuer = parsedLink.issuer
            if (!issuer.isNullOrEmpty()) {
                name = issuer
            } else {
                // Label may look like "account:user"; an e-mail-like account is not used as name
                parsedLink.label.split(Regex(":")).let { parts ->
                    if (parts.size == 2) {
                        Pair(
                            parts[0].replace(" ", ""),
                            parts[1].trim()
                        )
                    } else {
                        Pair(parsedLink.label.replace(" ", ""), null)
                    }
                }.let { (user, _) ->
                    if (!user.contains("@")) {
                        name = user
                    }
                }
            }
        }
        var digitCount: Int? = null
        var stepSize: Int? = null
        var counter: Int? = null
        try {
            // A missing or non-numeric digits or period value stays null and defaults to 6 and 30
            // in the entity.
            parsedLink.params["digits"]?.toInt()
        } catch (e: Exception) {
            null
        }?.also { digitCount = it }
        try {
            parsedLink.params["period"]?.toInt()
        } catch (e: Exception) {
            null
        }?.also { stepSize = it }
        // An unreadable counter falls back to 1 for HOTP links
        try {
            parsedLink.params["counter"]?.toInt()
        } catch (e: Exception) {
            // The HOTP fallback applies only when parsing fails. A missing counter stays null,
            // because a null string never reaches toInt.
            if (parsedLink.type.equals("hotp", ignoreCase = true)) 1 else null
        }?.also { counter = it }
        // Matched case-insensitively, so "sha256" maps to SHA256. An unknown name becomes null and
        // is stored as SHA1.
        var algo = parsedLink.params["algorithm"]
        // The display name is cut to 30 characters. The icon is the matched service's issuers, or
        // "default_icon.png" when nothing matched.
        val service2 = Service(
            0L,
            matchedService?.issuers,
            parsedLink.secret,
            if (name.isBlank()) "Unknown" else name.take(30),
            parsedLink.label,
            AuthType.valueOf(parsedLink.type.uppercase()),
            parsedLink.link,
            parsedLink.issuer,
            stepSize,
            digitCount,
            counter,
            null,
            when {
                algo == null -> null
                algo.equals("SHA1", ignoreCase = true) -> Algorithm.SHA1
                algo.equals("SHA224", ignoreCase = true) -> Algorithm.SHA224
                algo.equals("SHA256", ignoreCase = true) -> Algorithm.SHA256
                algo.equals("SHA384", ignoreCase = true) -> Algorithm.SHA384
                algo.equals("SHA512", ignoreCase = true) -> Algorithm.SHA512
                else -> null
            },
            null,
            matchedService?.issuers ?: "default_icon.png",
            System.currentTimeMillis(),
            emptyList()
        )
        // Fields the link left unset are filled in here: 6 digits, a 30-second period and SHA1.
        // calculateModule is true only for TOTP and HOTP.
        val dbEntity = OtpAuthDB(
            link = service2.link,
            username = service2.info ?: service2.name,
            issuer = service2.issuer ?: "",
            authType = service2.authType,
            secret = service2.secret,
            digits = service2.digits ?: 6,
            period = service2.period ?: 30,
            algorithm = service2.algorithm ?: Algorithm.SHA1,
            domain = if (domain == "Unknown") {
                // domain is never reassigned, so this branch always runs. A null issuer yields an
                // empty domain.
                service2.issuer ?: ""
            } else {
                domain
            },
            icon = service2.iconId,
            hotpCounter = service2.hotpCounter,
            hotpCounterTimestamp = service2.hotpCounterTimestamp,
            calculateModule = service2.authType.let { type ->
                type == AuthType.TOTP || type == AuthType.HOTP
            },
            source = sourceLink
        )
        // A link with "secret=" passes the earlier null check but is rejected here.
        if (dbEntity.secret.isEmpty()) {
            return OtpErrorResult(OtpDataError.INVALID_SECRET)
        }
        // For manual entries, the icon of the service passed by the caller replaces the icon found
        // by issuer matching.
        if (sourceLink == SourceLink.MANUAL && service != null) {
            dbEntity.icon = service.issuers
        }
        return OtpListResult(listOf(dbEntity))
    }

    /**
     * Spaces are removed before checking, so "abcd efgh" becomes "abcdefgh" and passes with eight
     * characters. Any ASCII letter or digit is accepted, and characters like '-' or '=' fail.
     */
    fun isValidSecret(key: String): Boolean {
        return key.trim().replace(" ", "")
            .let { cleaned ->
                cleaned.length >= 8 && cleaned.matches(Regex("^[a-zA-Z0-9]+$"))
            }
    }
}
