/*
 * Maps local names onto six classes of kotlin-reflect's internal types.error package, so code in
 * this package can name them without the full internal path; each is a plain typealias.
 */
package error

/** kotlin-reflect's error-type pieces under the names the copied error code uses. */
typealias ErrorModule = kotlin.reflect.jvm.internal.impl.types.error.ErrorModuleDescriptor

typealias SpecialErrorClass = kotlin.reflect.jvm.internal.impl.types.error.ErrorClassDescriptor

typealias UnknownClass = kotlin.reflect.jvm.internal.impl.types.error.ErrorPropertyDescriptor

typealias ErrorScope = kotlin.reflect.jvm.internal.impl.types.error.ErrorScope

typealias ThrowingErrorScope = kotlin.reflect.jvm.internal.impl.types.error.ThrowingScope

typealias ErrorType = kotlin.reflect.jvm.internal.impl.types.error.ErrorType
