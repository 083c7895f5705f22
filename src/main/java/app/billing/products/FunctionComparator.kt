/*
 * Adapts a two-argument function into a Comparator by truncating the function's Number result with
 * toInt, and both kind values do this the same way.
 */
package app.billing.products

class FunctionComparator(
    val function: Function2<*, *, *>,
    val kind: Int,
) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        return when (kind) {
            0 -> (function as Function2<Any?, Any?, Number>).invoke(first, second).toInt()
            else -> (function as Function2<Any?, Any?, Number>).invoke(first, second).toInt()
        }
    }
}
