/*
 * Supplies executors to a component container. Each factory holds an integer that selects which
 * qualified Executor binding create looks up, and the result is wrapped in an ExecutorRunner. The
 * companion offers one shared factory for each value from 0 to 4.
 */
package app.executor

import qualifiers.Background
import qualifiers.Blocking
import qualifiers.Default
import qualifiers.Lightweight
import components.ComponentFactory
import components.Qualified
import runners.ExecutorRunner
import java.util.concurrent.Executor
import container.ComponentContainer

class ExecutorFactory(
    @JvmField val executorType: Int
) : ComponentFactory {
    companion object {
        @JvmField
        val DEFAULT: ExecutorFactory = ExecutorFactory(0)

        @JvmField
        val LIGHTWEIGHT: ExecutorFactory = ExecutorFactory(1)

        @JvmField
        val BACKGROUND: ExecutorFactory = ExecutorFactory(2)

        @JvmField
        val BLOCKING: ExecutorFactory = ExecutorFactory(3)

        /**
         * Value 4 has no branch of its own, so create resolves the same Default-qualified executor
         * as DEFAULT.
         */
        @JvmField
        val SECONDARY_DEFAULT: ExecutorFactory = ExecutorFactory(4)
    }

    override fun create(componentContainer: ComponentContainer): Any {
        var dependency: Any
        // Bindings are keyed by a qualifier annotation class together with Executor, and any value
        // outside 0 to 3 falls back to Default.
        val executor = when (executorType) {
            0 -> {
                dependency = componentContainer.get(Qualified(Default::class.java, Executor::class.java))
                dependency as Executor
            }

            1 -> {
                dependency = componentContainer.get(Qualified(Lightweight::class.java, Executor::class.java))
                dependency as Executor
            }

            2 -> {
                dependency = componentContainer.get(Qualified(Background::class.java, Executor::class.java))
                dependency as Executor
            }

            3 -> {
                dependency = componentContainer.get(Qualified(Blocking::class.java, Executor::class.java))
                dependency as Executor
            }

            else -> {
                dependency = componentContainer.get(Qualified(Default::class.java, Executor::class.java))
                dependency as Executor
            }
        }
        // Each create call builds a new ExecutorRunner around whatever executor the container
        // returned.
        return ExecutorRunner(executor)
    }


}
