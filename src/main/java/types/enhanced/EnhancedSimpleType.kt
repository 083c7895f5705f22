package types.enhanced

import U9.E_2
import U9.V_2
import U9.W_2
import U9.c_2
import U9.l_2
import U9.t_2
import U9.v_2
import V9.f_2

/**
 * A simple type with an enhancement attached.
 */
class EnhancedSimpleType(private val delegate: v_2, private val enhancement : t_2) : l_2(), V_2 {

    /**
     * Nullability is applied to the delegate and, through q0(), to the enhancement as well,
     * keeping both in step.
     */
    override fun C0_3(nullable: Boolean): v_2 {
        return c_2.B(
            delegate.C0_3(nullable),
            enhancement.q0().v0(nullable)
        ) as v_2
    }

    /**
     * New attributes go only to the delegate; the enhancement is passed on unchanged.
     */
    override fun F0_3(newAttributes: E_2): v_2 {
        return c_2.B(
            delegate.F0_3(newAttributes),
            enhancement
        ) as v_2
    }

    override fun J0(delegate: v_2): l_2 {
        return EnhancedSimpleType(delegate, enhancement)
    }

    override fun toString(): String {
        return "[@EnhancedForWarnings($enhancement)] $delegate"
    }

    /**
     * The refiner is not used; a copy with the same delegate and enhancement is returned.
     */
    override fun I0_3(kotlinTypeRefiner: f_2): EnhancedSimpleType {
        return EnhancedSimpleType(delegate, enhancement)
    }

    override fun X(kotlinTypeRefiner: f_2): t_2 {
        return I0_3(kotlinTypeRefiner)
    }

    override fun w0(kotlinTypeRefiner: f_2): W_2 {
        return I0_3(kotlinTypeRefiner)
    }

    override fun a(): t_2 {
        return enhancement
    }

    override fun H0(): v_2 {
        return delegate
    }

    override fun e(): W_2 {
        return delegate
    }

}
