package app.otpuri

import android.net.Uri

/** Checks on otpauth:// links (key URI format: otpauth://TYPE/LABEL?secret=...&issuer=...). */
object OtpUriUtils {

    /** A link is usable when it is hierarchical and names its type as the authority. */
    @JvmStatic
    fun isValidOtpUri(uri: Uri): Boolean = uri.isHierarchical && !uri.authority.isNullOrBlank()

    /**
     * The account part of a label written "issuer:account" when the prefix is the link's issuer
     * (ignoring case and spaces around the colon); null when there is nothing to take off.
     */
    @JvmStatic
    fun resolveIssuer(issuer: String?, label: String): String? {
        if (issuer.isNullOrBlank()) return null
        val colon = label.indexOf(':')
        if (colon < 0 || !label.substring(0, colon).trim().equals(issuer.trim(), ignoreCase = true)) return null
        return label.substring(colon + 1).trim()
    }
}
