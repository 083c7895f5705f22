package app.util.exception

import java.lang.reflect.Method

/** Holds `Throwable.addSuppressed` found by reflection (null where the platform lacks it), as the stdlib's reflective platform helper does. */
internal object SuppressedMethodHolder {
    @JvmField
    val addSuppressedMethod: Method? =
        Throwable::class.java.methods.find { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }
}
