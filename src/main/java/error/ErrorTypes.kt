/*
 * Factory and shared constants for error types, error scopes and the error class. createErrorType
 * builds an ErrorTypeConstructor from the kind and format arguments.
 * createErrorTypeWithConstructor then wraps it in an ErrorType with no type arguments and a
 * non-throwing scope named after the constructor's text. isError recognises descriptors that
 * belong to this error family.
 */
package error

import descriptors.DeclarationDescriptor
import names.Name
import types.enhanced.TypeConstructor
import types.enhanced.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

object ErrorTypes {
  val ERROR_CONSTRUCTOR: ErrorModule = ErrorModule.INSTANCE

  val ERROR_CLASS: SpecialErrorClass =
      SpecialErrorClass(
          Name.special(ErrorEntity.ERROR_CLASS.debugText.format("unknown class")),
      )

  /**
   * Returns false for null. Returns true for an error class, for any declaration directly
   * contained in one, or for the ERROR_CONSTRUCTOR module itself, which is compared by identity.
   */
  @JvmStatic
  fun isError(descriptor: DeclarationDescriptor?): Boolean =
      descriptor != null &&
          (descriptor is SpecialErrorClass ||
              descriptor.getContainingDeclaration() is SpecialErrorClass ||
              descriptor === ERROR_CONSTRUCTOR)

  val CYCLIC_SUPERTYPES_TYPE: ErrorType = createErrorType(ErrorTypeKind.CYCLIC_SUPERTYPES)

  val ERROR_PROPERTY_TYPE: ErrorType = createErrorType(ErrorTypeKind.ERROR_PROPERTY_TYPE)

  val UNKNOWN_CLASS_SET: Set<UnknownClass> = setOf(UnknownClass())

  /**
   * Picks the throwing scope variant only when throwExceptions is set; both variants get the same
   * kind and arguments.
   */
  @JvmStatic
  fun createErrorScope(
      kind: ErrorScopeKind,
      throwExceptions: Boolean,
      vararg formatParams: String,
  ): ErrorScope =
      if (throwExceptions) {
        ThrowingErrorScope(kind, *formatParams)
      } else {
        ErrorScope(kind, *formatParams)
      }

  /** Scope that doesn't throw exceptions */
  @JvmStatic
  fun createErrorScopeDefault(kind: ErrorScopeKind, vararg formatParams: String): ErrorScope =
      createErrorScope(kind, false, *formatParams)

  @JvmStatic
  fun createErrorType(kind: ErrorTypeKind, vararg formatParams: String): ErrorType =
      createErrorTypeWithConstructor(
          kind,
          emptyList(),
          createErrorTypeConstructor(kind, *formatParams),
          *formatParams,
      )

  @JvmStatic
  fun createErrorTypeConstructor(kind: ErrorTypeKind, vararg formatParams: String): ErrorTypeConstructor =
      ErrorTypeConstructor(kind, *formatParams)

  /**
   * The scope's only format argument is the constructor's toString, which for an
   * ErrorTypeConstructor is its formatted message.
   */
  @JvmStatic
  fun createErrorTypeWithConstructor(
      kind: ErrorTypeKind,
      arguments: List<TypeProjection>,
      typeConstructor: TypeConstructor,
      vararg formatParams: String,
  ): ErrorType = ErrorType(
      typeConstructor,
      createErrorScopeDefault(ErrorScopeKind.ERROR_TYPE_SCOPE, typeConstructor.toString()),
      kind,
      arguments,
      false,
      *formatParams,
  )
}
