/*
 * Type constructor that stands in for a type that could not be resolved, carrying an error kind
 * and its message arguments. Each instance reports the shared ERROR_CLASS from ErrorTypes as its
 * declaration, and ErrorTypes.isError checks for that class.
 */
package error

import builtins.DefaultBuiltIns
import builtins.KotlinBuiltIns
import descriptors.ClassifierDescriptor
import types.enhanced.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

/**
 * Constructor of an unresolved type: it has no parameters or supertypes and is never
 * denotable.
 */
class ErrorTypeConstructor(val kind: ErrorTypeKind, vararg val formatParams: String) : TypeConstructor {
  override fun getParameters(): List<Nothing> = emptyList()
  override fun getSupertypes(): Collection<Nothing> = emptyList()
  override fun isDenotable(): Boolean = false

  /**
   * Fills the kind's debug message with formatParams, then wraps the result in the error-type
   * template; toString returns this text.
   */
  val message =
      ErrorEntity.ERROR_TYPE.debugText.format(
          kind.debugMessage.let { it.format(*formatParams) },
      )

  override fun toString(): String = message

  override fun getDeclarationDescriptor(): ClassifierDescriptor = ErrorTypes.ERROR_CLASS

  override fun getBuiltIns(): KotlinBuiltIns = DefaultBuiltIns.Companion.instance

  override fun refine(kotlinTypeRefiner: kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner): TypeConstructor = this
}
