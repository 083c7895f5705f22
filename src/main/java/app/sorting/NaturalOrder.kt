/*
 * Orders comparables ascending by their own compareTo, and reversing it yields the ReverseOrder
 * singleton.
 */
package app.sorting

/** Comparator in natural order. */
object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int =
        a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
