/*
 * Simple type that stands for a captured type projection. It holds the projection, its
 * constructor, a nullability flag and attributes. It has no type arguments and answers member
 * lookups with an error scope of the captured-type kind. Instances are never changed: requests for
 * different nullability or attributes, and refinement, all build a new CapturedType that reuses
 * the other fields.
 */
package types.captured

import error.ErrorTypes
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind
import types.enhanced.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes as KotlinTypeFactory
import types.enhanced.SimpleType
import types.enhanced.TypeProjection
import types.markers.NewCapturedTypeMarker
import types.refiner.KotlinTypeRefiner
import types.scopes.MemberScope

class CapturedType(
    val projection: TypeProjection,
    private val constructor: ProjectionTypeConstructor,
    private val nullable: Boolean,
    private val attributes: KotlinTypeFactory
) : SimpleType(), NewCapturedTypeMarker {

    override fun getConstructor(): ProjectionTypeConstructor = constructor

    override fun getAttributes(): KotlinTypeFactory = attributes

    override fun isMarkedNullable(): Boolean
        = nullable

    override fun getArguments(): List<TypeProjection>
        = emptyList()

    override fun getMemberScope(): MemberScope
        = ErrorTypes.createErrorScope(ErrorScopeKind.CAPTURED_TYPE_SCOPE, true)

    /**
     * Returns the same instance when the requested nullability already matches, so no new object
     * is created.
     */
    override fun makeNullableAsSpecified(new: Boolean): SimpleType =
        if (new == this.isMarkedNullable) this
        else CapturedType(projection, constructor, new, attributes)

    override fun replaceAttributes(newAttributes: KotlinTypeFactory): SimpleType = CapturedType(projection, constructor, isMarkedNullable, newAttributes)

    /**
     * Only the projection is refined; the original constructor is kept, so its projection can
     * differ from the refined one held here.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): CapturedType {
        val refinedProjection = projection.refine(kotlinTypeRefiner)
        return CapturedType(
            refinedProjection,
            constructor,
            nullable,
            attributes
        )
    }

    /**
     * A nullable captured type over projection P prints as "Captured(P)?", and a non-null one as
     * "Captured(P)".
     */
    override fun toString(): String = "Captured($projection)${if (isMarkedNullable) "?" else ""}"

}
