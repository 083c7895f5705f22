package formatting

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.widget.TextView
import utils.AppResourceUtils
import java.text.NumberFormat
import java.util.Currency

/*
 * The paywalls' texts: store billing periods (ISO 8601, e.g. "P1W", "P1M", "P1Y", "P3D") in
 * words, prices from micros, and the coloured, sized runs their price lines are made of.
 */

private fun String.periodAmount(): Int = drop(1).dropLast(1).toIntOrNull() ?: 1

/** The period's unit: "day", "week", "month" or "year" ("P3D" gives "day"). */
fun String.periodUnit(): String = when (lastOrNull()) {
    'D' -> "day"
    'W' -> "week"
    'M' -> "month"
    else -> "year"
}

/** The plan's name after its period: "Weekly", "Monthly", "Yearly" (or "Daily"). */
fun String.periodTitle(): String = when (lastOrNull()) {
    'D' -> "Daily"
    'W' -> "Weekly"
    'M' -> "Monthly"
    else -> "Yearly"
}

/** The period's length: "3-day", "1-week", "12-month". */
fun String.periodLength(): String = "${periodAmount()}-${periodUnit()}"

/** What a plan of [priceMicros] billed per [unit] ("week", "month", "year") costs per week. */
fun weeklyPriceMicros(unit: String, priceMicros: Long): Long = when (unit) {
    "day" -> priceMicros * 7
    "week" -> priceMicros
    "month" -> priceMicros * 12 / 52
    else -> priceMicros / 52
}

/** A price in micros as the currency writes it ("$0.96"). */
fun formatPrice(currencyCode: String, micros: Long): String {
    val format = NumberFormat.getCurrencyInstance()
    runCatching { format.currency = Currency.getInstance(currencyCode) }
    return format.format(micros / 1_000_000.0)
}

/** A colour as the price runs take it (an ARGB int). */
val Int.spanColor: Int get() = this

/** Appends [text] in [color] at [size] times the text size, in bold when [bold]. */
fun SpannableStringBuilder.appendStyled(text: String, color: Int? = null, size: Float = 1f, bold: Boolean = true): SpannableStringBuilder {
    val start = length
    append(text)
    if (color != null) setSpan(ForegroundColorSpan(color), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setSpan(RelativeSizeSpan(size), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (bold) setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/** Appends [text] struck through, in [color] at [size] times the text size. */
fun SpannableStringBuilder.appendStrikethrough(text: String, color: Int? = null, size: Float = 1f): SpannableStringBuilder {
    val start = length
    appendStyled(text, color, size, bold = false)
    setSpan(StrikethroughSpan(), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/** Appends [text] a little larger than the text around it. */
fun SpannableStringBuilder.appendSized(text: String): SpannableStringBuilder = appendStyled(text, null, 1.1f, bold = false)

/** Underlines the text, as the paywalls' links (terms, policy, restore) show. */
fun TextView.styleAsLink() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/** Whether a network is up ([AppResourceUtils.isNetworkAvailable] on this context). */
fun Context.isNetworkAvailable(): Boolean = AppResourceUtils.isNetworkAvailable(this)

/** The period's unit, as a property ("week"). */
val String.periodUnit: String get() = periodUnit()

/** The unit of [period] ("P1M" gives "month"). */
@JvmName("periodUnitOf")
fun periodUnit(period: String): String = period.periodUnit()

/** The length of [period] ("P3D" gives "3-day"). */
@JvmName("periodLengthOf")
fun periodLength(period: String): String = period.periodLength()
