/*
 * Wraps another TypeSubstitution and forwards emptiness, annotation filtering, contravariant
 * approximation and top-level preparation straight to it. approximateCapturedTypes returns the
 * flag given to the constructor instead of the wrapped value. Every lookup in get goes through a
 * capturing wrapper built from the wrapped substitution and that flag.
 */
package types.captured

import descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorKt
import kotlin.reflect.jvm.internal.impl.types.Variance
import types.enhanced.KotlinType
import types.enhanced.TypeProjection
import types.enhanced.TypeSubstitution
import annotations.Annotations

class ApproximatingTypeSubstitution(
    private val substitution: TypeSubstitution,
    private val approximatesCapturedTypes_: Boolean
) : TypeSubstitution() {
    override fun isEmpty(): Boolean = substitution.isEmpty()

    override fun approximateCapturedTypes(): Boolean = approximatesCapturedTypes_

    override fun filterAnnotations(annotations: Annotations): Annotations = substitution.filterAnnotations(annotations)

    override fun get(key: KotlinType): TypeProjection? {
        // A new capturing wrapper is built on each lookup and nothing is cached between calls.
        return CapturedTypeConstructorKt.wrapWithCapturingSubstitution(substitution, approximatesCapturedTypes_)[key]
    }

    override fun approximateContravariantCapturedTypes(): Boolean = substitution.approximateContravariantCapturedTypes()

    override fun prepareTopLevelType(topLevelType: KotlinType, position: Variance): KotlinType = substitution.prepareTopLevelType(topLevelType, position)
}
