package app.link

import android.text.SpannableStringBuilder
import android.widget.TextView
import formatting.appendStyled
import formatting.styleAsLink

/**
 * Picks the issuer out of a site typed by hand: the first part of its host, e.g. "github" from
 * "https://www.github.com/login" or from "github.com".
 */
object IssuerNameParser {
    @JvmField
    val issuerRegex: Regex = Regex("^\\s*(?:[A-Za-z][A-Za-z0-9+.-]*://)?(?:www\\.)?([^./:?#]+)")

    /** The issuer, or null when the text holds none. */
    fun extractIssuer(text: String): String? = issuerRegex.find(text)?.groupValues?.get(1)

    /** Appends [text] to [builder] in [color] at [size] times the text size. */
    fun appendStyled(builder: SpannableStringBuilder, text: String, color: Int, size: Float) {
        builder.appendStyled(text, color, size, bold = false)
    }

    /** Underlines a link's text. */
    fun underline(view: TextView) = view.styleAsLink()
}
