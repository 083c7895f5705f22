package app.link

/**
 * Picks the issuer out of a site typed by hand: the first part of its host, e.g. "github" from
 * "https://www.github.com/login" or from "github.com".
 */
object IssuerNameParser {
    @JvmField
    val issuerRegex: Regex = Regex("^\\s*(?:[A-Za-z][A-Za-z0-9+.-]*://)?(?:www\\.)?([^./:?#]+)")

    /** The issuer, or null when the text holds none. */
    fun extractIssuer(text: String): String? = issuerRegex.find(text)?.groupValues?.get(1)
}
