package span

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

/** Appends [text] in bold, as the confirm texts set off the number they are about. */
fun SpannableStringBuilder.appendSpanned(text: CharSequence): SpannableStringBuilder =
    append(text, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
