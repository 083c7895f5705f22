package app.typeface

import android.content.Context
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import androidx.core.provider.FontsContractCompat

/** AndroidX's typeface builder (TypefaceCompat's implementation is private there). */
object TypefaceFactory {
    @JvmField
    val impl = Impl()

    /** Builds typefaces from fetched font files. */
    class Impl {
        fun create(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? =
            TypefaceCompat.createFromFontInfo(context, null, fonts, style)
    }
}
