package types.enhanced

/** kotlin-reflect's type model under the names the copied type code uses. */
typealias KotlinType = kotlin.reflect.jvm.internal.impl.types.KotlinType

typealias SimpleType = kotlin.reflect.jvm.internal.impl.types.SimpleType

typealias TypeProjection = kotlin.reflect.jvm.internal.impl.types.TypeProjection

typealias TypeSubstitution = kotlin.reflect.jvm.internal.impl.types.TypeSubstitution

typealias TypeConstructor = kotlin.reflect.jvm.internal.impl.types.TypeConstructor
