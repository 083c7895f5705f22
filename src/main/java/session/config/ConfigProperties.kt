/*
 * Holds a one-element array of reflective property handles for a dataStore property, read through
 * a Context and returning a DataStore.
 */
package session.config

import reflect.property.PropertyHandle
import kotlin.jvm.internal.PropertyReference2Impl
import kotlin.jvm.internal.Reflection

object ConfigProperties {
    @JvmField
    val properties: Array<PropertyHandle> = arrayOf(Reflection.property2(PropertyReference2Impl(ConfigProperties::class.java, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0)));
}
