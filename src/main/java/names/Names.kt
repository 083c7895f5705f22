package names

/** kotlin-reflect's names under the names the copied code uses. */
typealias Name = kotlin.reflect.jvm.internal.impl.name.Name

typealias ClassId = kotlin.reflect.jvm.internal.impl.name.ClassId

typealias FqName = kotlin.reflect.jvm.internal.impl.name.FqName
