@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package util

import kotlinx.coroutines.internal.Symbol

/** A marker value: the coroutines library's internal `Symbol`, named by the number its callers give. */
fun Marker(id: Int): Any = Symbol("MARKER_$id")
