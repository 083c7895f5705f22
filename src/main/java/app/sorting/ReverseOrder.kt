package app.sorting

/** Comparator that reverses the natural order. */
object ReverseOrder : Comparator<Comparable<Any>> {
  override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
    // Swapping the operands inverts the order. For example, compare(1, 2) is positive, so larger
    // values sort first.
    return b.compareTo(a)
  }

  override fun reversed(): Comparator<Comparable<Any>>   = NaturalOrder
}
