/*
 * Pairs a coroutine Mutex with an optional, replaceable Subscriber reference.
 */
package app.session

import kotlinx.coroutines.sync.Mutex
import sessions.Subscriber

data class Dependency(
    val mutex: Mutex,
    var subscriber: Subscriber? = null
)
