/*
 * Wraps a simple type so that it reports a fixed set of type attributes, delegates everything
 * else, and keeps those attributes when the delegate is replaced.
 */
package types.enhanced

import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl
import kotlin.reflect.jvm.internal.impl.types.SimpleType

/**
 * A delegating simple type that carries the provided attributes
 */
class AttributedDelegatingType(delegate: SimpleType, private val attributes: TypeAttributes) :
    DelegatingSimpleTypeImpl(delegate) {

    /**
     * Passes the same attributes to the new wrapper, so swapping the delegate never drops them.
     */
    override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType {
        return AttributedDelegatingType(delegate, attributes)
    }

    override fun getAttributes(): TypeAttributes {
        return attributes
    }
}
