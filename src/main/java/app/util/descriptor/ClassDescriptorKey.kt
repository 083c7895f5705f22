/*
 * Wraps a class descriptor as an implicit receiver whose type is the class's default type.
 * Equality and hash code follow the wrapped descriptor, so two keys for one descriptor act as one
 * map key.
 */
package app.util.descriptor

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitReceiver
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

class ClassDescriptorKey(private val classDescriptor: ClassDescriptor) : ImplicitReceiver {

    override fun getType(): KotlinType {
        return classDescriptor.defaultType
    }

    /**
     * Null or any non-key object compares unequal.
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
