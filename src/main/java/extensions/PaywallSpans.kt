package extensions

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import formatting.appendStyled

/*
 * The IAP07 paywall's text helpers: its price lines take colours as hex strings ("#AARRGGBB"),
 * and its links and button are marked important for accessibility.
 */

/** Appends [text] in bold, in the colour [colorHex], at [size] times the text size. */
fun SpannableStringBuilder.appendStyledText(text: String, colorHex: String, size: Float): SpannableStringBuilder =
    appendStyled(text, Color.parseColor(colorHex), size)

/** Appends [text] highlighted: in bold, a little larger than the text around it. */
fun SpannableStringBuilder.setHighlight(text: String): SpannableStringBuilder = appendStyled(text, null, 1.05f)

/** Makes the view one that accessibility services report (the paywall's links and buttons). */
fun View.setImportantForAccessibilityA11y() {
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
}
