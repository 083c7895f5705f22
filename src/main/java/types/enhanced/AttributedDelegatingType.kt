package types.enhanced

import kotlin.reflect.jvm.internal.impl.types.TypeAttributes as E_2
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType as l_2
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl as m_2
import kotlin.reflect.jvm.internal.impl.types.SimpleType as v_2

/**
 * A delegating simple type that carries the provided attributes
 */
class AttributedDelegatingType(delegate: v_2, private val attributes: E_2) :
    m_2(delegate) {

    /**
     * Rewrapping a replaced delegate keeps the same attributes, so they are not lost.
     */
    override fun replaceDelegate(delegate: v_2): l_2 {
        return AttributedDelegatingType(delegate, attributes)
    }

    override fun getAttributes(): E_2 {
        return attributes
    }
}
