package types.scopes

/** kotlin-reflect's member scope of a type. */
typealias MemberScope = kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
