/*
 * Gives short names in this package to five of kotlin-reflect's internal descriptor types, so code
 * here can use them without the long internal package path.
 */
package descriptors

/** kotlin-reflect's descriptors under the names the copied type code uses. */
typealias DeclarationDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

typealias ClassDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

typealias ClassifierDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor

typealias TypeParameterDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

typealias SourceElement = kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
