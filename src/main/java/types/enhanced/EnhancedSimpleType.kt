package types.enhanced

import kotlin.reflect.jvm.internal.impl.types.TypeAttributes as E_2
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement as V_2
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType as W_2
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt as c_2
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType as l_2
import kotlin.reflect.jvm.internal.impl.types.KotlinType as t_2
import kotlin.reflect.jvm.internal.impl.types.SimpleType as v_2
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner as f_2

/**
 * A simple type with an enhancement attached.
 */
class EnhancedSimpleType(private val delegate: v_2, private val enhancement : t_2) : l_2(), V_2 {

    /**
     * Nullability is applied to the delegate and, through q0(), to the enhancement as well,
     * keeping both in step.
     */
    override fun makeNullableAsSpecified(nullable: Boolean): v_2 {
        return c_2.wrapEnhancement(
            delegate.makeNullableAsSpecified(nullable),
            enhancement.unwrap().makeNullableAsSpecified(nullable)
        ) as v_2
    }

    /**
     * New attributes go only to the delegate; the enhancement is passed on unchanged.
     */
    override fun replaceAttributes(newAttributes: E_2): v_2 {
        return c_2.wrapEnhancement(
            delegate.replaceAttributes(newAttributes),
            enhancement
        ) as v_2
    }

    override fun replaceDelegate(delegate: v_2): l_2 {
        return EnhancedSimpleType(delegate, enhancement)
    }

    override fun toString(): String {
        return "[@EnhancedForWarnings($enhancement)] $delegate"
    }

    /**
     * The refiner is not used; a copy with the same delegate and enhancement is returned.
     */
    override fun refine(kotlinTypeRefiner: f_2): EnhancedSimpleType {
        return EnhancedSimpleType(delegate, enhancement)
    }

    override fun getEnhancement(): t_2 {
        return enhancement
    }

    override fun getDelegate(): v_2 {
        return delegate
    }

    override fun getOrigin(): W_2 {
        return delegate
    }

}
