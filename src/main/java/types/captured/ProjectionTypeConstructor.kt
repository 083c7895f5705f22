package types.captured

/** The constructor of a captured type, holding its projection: kotlin-reflect's `CapturedTypeConstructor`. */
typealias ProjectionTypeConstructor = kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
