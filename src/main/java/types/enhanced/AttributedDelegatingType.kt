package types.enhanced

import U9.E_2
import U9.l_2
import U9.m_2
import U9.v_2

/**
 * A delegating simple type that carries the provided attributes
 */
class AttributedDelegatingType(delegate: v_2, private val attributes: E_2) :
    m_2(delegate) {

    /**
     * Rewrapping a replaced delegate keeps the same attributes, so they are not lost.
     */
    override fun J0(delegate: v_2): l_2 {
        return AttributedDelegatingType(delegate, attributes)
    }

    override fun m(): E_2 {
        return attributes
    }
}
