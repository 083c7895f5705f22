package types.markers

/** kotlin-reflect's marker of a captured type. */
typealias NewCapturedTypeMarker = kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker
