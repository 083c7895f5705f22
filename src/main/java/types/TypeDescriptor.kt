package types

/** The expected type of a Ktor response body: Ktor's `TypeInfo`. */
typealias TypeDescriptor = io.ktor.util.reflect.TypeInfo
