package reflect.property

/** A reflected property reference (a delegated property's handle): Kotlin's `KProperty`. */
typealias PropertyHandle = kotlin.reflect.KProperty<*>
