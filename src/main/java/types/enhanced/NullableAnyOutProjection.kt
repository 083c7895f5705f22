package types.enhanced

import U9.M_2
import U9.t_2
import U9.v_2
import V9.f_2
import b9.g_2
import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * A projection of the nullable Any type with out variance
 */
class NullableAnyOutProjection(kotlinBuiltIns: g_2) : M_2() {

    /**
     * Read once at construction; every call to b() returns this same instance.
     */
    private val nullableAnyType: v_2 = kotlinBuiltIns.o()

    override fun a(): Variance {
        return Variance.OUT_VARIANCE
    }

    override fun b(): t_2 {
        return nullableAnyType
    }

    override fun c(): Boolean {
        return true
    }

    /**
     * Refinement returns this instance unchanged.
     */
    override fun d(kotlinTypeRefiner: f_2): M_2 {
        return this
    }
}
