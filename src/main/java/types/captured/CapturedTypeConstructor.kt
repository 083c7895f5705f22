/*
 * Type constructor for a captured projection. It is not denotable and has no type parameters or
 * classifier descriptor. Its built-ins come from the constructor of the projection's type. Its
 * only supertype depends on the projection kind, and refine returns a new constructor around the
 * refined projection.
 */
package types.captured

import builtins.KotlinBuiltIns
import descriptors.DeclarationDescriptor
import descriptors.ClassifierDescriptor
import types.refiner.KotlinTypeRefiner
import descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import types.enhanced.KotlinType
import types.enhanced.TypeProjection

class CapturedTypeConstructor(private val projection: TypeProjection) : ProjectionTypeConstructor {

    override fun getProjection(): TypeProjection = projection

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): CapturedTypeConstructor = CapturedTypeConstructor(projection.refine(kotlinTypeRefiner))

    init {
        // Only reads the projection kind; the value is not used
        projection.projectionKind
    }

    override fun getParameters(): List<TypeParameterDescriptor>
        = emptyList()

    override fun getBuiltIns(): KotlinBuiltIns
        = projection.type.constructor.builtIns

    override fun isDenotable(): Boolean
        = false

    override fun getDeclarationDescriptor(): ClassifierDescriptor?
        = null

    override fun getSupertypes(): Collection<KotlinType>
        {
            // An out-projection of String gives [String]; an in-projection or an invariant one
            // gives [Any?].
            val supertype = if (projection.projectionKind == Variance.OUT_VARIANCE) projection.type else builtIns.nullableAnyType
            return listOf(supertype)
        }

    override fun toString(): String {
        return "CapturedTypeConstructor($projection)"
    }

    /**
     * Public and mutable, starts as null, and this class never sets or reads it.
     */
    var supertypeCache: NewCapturedTypeConstructor? = null
}
