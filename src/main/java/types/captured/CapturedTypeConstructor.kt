package types.captured

import builtins.KotlinBuiltIns
import descriptors.DeclarationDescriptor
import descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import types.enhanced.KotlinType
import types.enhanced.TypeProjection

class CapturedTypeConstructor(override val projection: TypeProjection) : ProjectionTypeConstructor {

    init {
        // Only reads the projection kind; the value is not used
        projection.projectionKind
    }

    override val parameters: List<TypeParameterDescriptor>
        get() = emptyList()

    override val builtIns: KotlinBuiltIns
        get() = projection.type.constructor.builtIns

    /**
     * A captured type cannot be written in source and has no declaration behind it.
     */
    override val isDenotable: Boolean
        get() = false

    override val declarationDescriptor: DeclarationDescriptor?
        get() = null

    override val supertypes: Collection<KotlinType>
        get() {
            // For `out String` the single supertype is String; for `in String` or an invariant
            // projection it is `Any?`.
            val supertype = if (projection.projectionKind == Variance.OUT_VARIANCE) projection.type else builtIns.nullableAnyType
            return listOf(supertype)
        }

    override fun toString(): String {
        return "CapturedTypeConstructor($projection)"
    }

    var supertypeCache: NewCapturedTypeConstructor? = null
}
