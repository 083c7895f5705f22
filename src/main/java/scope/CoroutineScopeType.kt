package scope

/** The scope a response's work runs in: a coroutine scope. */
typealias CoroutineScopeType = kotlinx.coroutines.CoroutineScope
