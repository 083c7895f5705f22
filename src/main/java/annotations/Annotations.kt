package annotations

/** kotlin-reflect's annotation list of a declaration or type. */
typealias Annotations = kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
