package app.util.descriptor

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitReceiver as d_2
import kotlin.reflect.jvm.internal.impl.types.KotlinType as t_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as e_2

class ClassDescriptorKey(private val classDescriptor: e_2) : d_2 {

    override fun getType(): t_2 {
        return classDescriptor.defaultType
    }

    /**
     * Equality and hashCode both depend only on classDescriptor. Any object that is not a
     * ClassDescriptorKey compares unequal.
     */
    override fun equals(obj: Any?): Boolean {
        val key = obj as? ClassDescriptorKey
        return classDescriptor == key?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{${classDescriptor.defaultType}}"
    }
}
