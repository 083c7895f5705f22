package types.enhanced

import kotlin.reflect.jvm.internal.impl.types.TypeProjectionBase as M_2
import kotlin.reflect.jvm.internal.impl.types.KotlinType as t_2
import kotlin.reflect.jvm.internal.impl.types.SimpleType as v_2
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner as f_2
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns as g_2
import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * A projection of the nullable Any type with out variance
 */
class NullableAnyOutProjection(kotlinBuiltIns: g_2) : M_2() {

    /**
     * Read once at construction; every call to b() returns this same instance.
     */
    private val nullableAnyType: v_2 = kotlinBuiltIns.nullableAnyType

    override fun getProjectionKind(): Variance {
        return Variance.OUT_VARIANCE
    }

    override fun getType(): t_2 {
        return nullableAnyType
    }

    override fun isStarProjection(): Boolean {
        return true
    }

    /**
     * Refinement returns this instance unchanged.
     */
    override fun refine(kotlinTypeRefiner: f_2): M_2 {
        return this
    }
}
