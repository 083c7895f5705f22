package app.emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.EmojiCompat

/**
 * emoji2's downloadable-font metadata loader (FontRequestEmojiCompatConfig's loader keeps these
 * private): the context, the font asked for and the callback the load reports to, under one lock.
 */
class EmojiConfig(@JvmField val context: Context, private val request: FontRequest) {
    @JvmField
    val lock = Any()

    @JvmField
    var callback: EmojiCompat.MetadataRepoLoaderCallback? = null

    /** Fetches the font: the first of the provider's answer; throws when the provider fails. */
    fun fetchFont(): FontsContractCompat.FontInfo {
        val result = FontsContractCompat.fetchFonts(context, null, request)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw RuntimeException("fetchFonts failed (" + result.statusCode + ")")
        }
        val fonts = result.fonts
        if (fonts == null || fonts.isEmpty()) {
            throw RuntimeException("fetchFonts failed (empty result)")
        }
        return fonts[0]
    }

    /** Drops the callback once the load has ended. */
    fun cleanup() {
        synchronized(lock) {
            callback = null
        }
    }
}
