/*
 * Pairs a simple type with an enhancement type and keeps the two in step. A nullability change is
 * applied to both sides, while an attribute change touches only the delegate, and each change
 * rebuilds the pair through wrapEnhancement. The delegate is what the type stands for and also
 * what it reports as its origin; the enhancement is exposed separately through getEnhancement.
 */
package types.enhanced

import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

/**
 * A simple type with an enhancement attached.
 */
class EnhancedSimpleType(private val delegate: SimpleType, private val enhancement : KotlinType) : DelegatingSimpleType(), TypeWithEnhancement {

    /**
     * Both sides get the same nullability, so asking for nullable yields a nullable delegate and a
     * nullable enhancement; the cast throws if wrapEnhancement returns something other than a
     * SimpleType.
     */
    override fun makeNullableAsSpecified(nullable: Boolean): SimpleType {
        return TypeWithEnhancementKt.wrapEnhancement(
            delegate.makeNullableAsSpecified(nullable),
            enhancement.unwrap().makeNullableAsSpecified(nullable)
        ) as SimpleType
    }

    override fun replaceAttributes(newAttributes: TypeAttributes): SimpleType {
        return TypeWithEnhancementKt.wrapEnhancement(
            delegate.replaceAttributes(newAttributes),
            enhancement
        ) as SimpleType
    }

    override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType {
        return EnhancedSimpleType(delegate, enhancement)
    }

    override fun toString(): String {
        return "[@EnhancedForWarnings($enhancement)] $delegate"
    }

    /**
     * Builds a fresh instance from the same delegate and enhancement, ignoring the refiner.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): EnhancedSimpleType {
        return EnhancedSimpleType(delegate, enhancement)
    }

    override fun getEnhancement(): KotlinType {
        return enhancement
    }

    override fun getDelegate(): SimpleType {
        return delegate
    }

    override fun getOrigin(): UnwrappedType {
        return delegate
    }

}
