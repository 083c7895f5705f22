package time

/** A point in time: Ktor's `GMTDate`. */
typealias Timestamp = io.ktor.util.date.GMTDate
