package builtins

/** kotlin-reflect's built-in types under the names the copied type code uses. */
typealias KotlinBuiltIns = kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns

typealias DefaultBuiltIns = kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns
