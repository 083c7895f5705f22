package session.config

import reflect.property.PropertyHandle
import kotlin.jvm.internal.PropertyReference2Impl
import kotlin.jvm.internal.x_2

/**
 * The array holds exactly one property handle, created when the object initialises.
 */
object ConfigProperties {
    @JvmField
    val properties: Array<PropertyHandle> = arrayOf(x_2.a.g(PropertyReference2Impl(ConfigProperties::class.java)));
}
