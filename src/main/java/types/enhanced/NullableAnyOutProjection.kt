/*
 * Represents a star projection as an out-projected nullable Any, whose type is read once from the
 * given built-ins at construction.
 */
package types.enhanced

import kotlin.reflect.jvm.internal.impl.types.TypeProjectionBase
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * A projection of the nullable Any type with out variance
 */
class NullableAnyOutProjection(kotlinBuiltIns: KotlinBuiltIns) : TypeProjectionBase() {

    private val nullableAnyType: SimpleType = kotlinBuiltIns.nullableAnyType

    override fun getProjectionKind(): Variance {
        return Variance.OUT_VARIANCE
    }

    override fun getType(): KotlinType {
        return nullableAnyType
    }

    /**
     * Answers true, so a caller testing for a star sees one, while a caller reading the kind and
     * type sees OUT_VARIANCE over nullable Any.
     */
    override fun isStarProjection(): Boolean {
        return true
    }

    /**
     * Returns this same instance, ignoring the refiner.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeProjectionBase {
        return this
    }
}
