package app.pool

import io.ktor.utils.io.pool.ObjectPool

/** A pool that keeps nothing (as Ktor's `NoPoolImpl`): each borrow hands out a fresh [create]d instance. */
interface InstancePool : ObjectPool<Any> {
    fun create(): Any

    override val capacity: Int
        get() = 0

    override fun borrow(): Any = create()

    override fun dispose() {}
}
