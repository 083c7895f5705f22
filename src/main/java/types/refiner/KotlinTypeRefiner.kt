package types.refiner

/** kotlin-reflect's type refiner. */
typealias KotlinTypeRefiner = kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
