/*
 * Wraps one of four qualified executors from the component container in a coroutine dispatcher,
 * chosen by the index fixed at construction. The companion holds five shared instances with
 * indices 0 to 4. Index 1 selects the Lightweight executor, 2 Background and 3 Blocking; every
 * other index, including 0 and 4, falls to the UiThread executor. The file-level suppression lets
 * the code reach the dispatcher class, which the coroutines library keeps internal.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.di.executor

import components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl
import java.util.concurrent.Executor

// Wraps the executor registered under the qualifier picked by index in a dispatcher
class ExecutorProvider(val index: Int) : ComponentFactory {
  companion object {
    val DEFAULT: ExecutorProvider = ExecutorProvider(0)
    val FIRST: ExecutorProvider = ExecutorProvider(1)
    val SECOND: ExecutorProvider = ExecutorProvider(2)
    val THIRD: ExecutorProvider = ExecutorProvider(3)
    val FOURTH: ExecutorProvider = ExecutorProvider(4)
  }

  /**
   * Each call does a fresh container lookup and wraps the result in a new dispatcher.
   */
  public override fun create(component: com.google.firebase.components.ComponentContainer): Any {
    when (index) {
      1 -> {
        val value = component.get(Qualified(com.google.firebase.annotations.concurrent.Lightweight::class.java, Executor::class.java)) as Executor
        return ExecutorCoroutineDispatcherImpl(value)
      }
      2 -> {
        val value = component.get(Qualified(com.google.firebase.annotations.concurrent.Background::class.java, Executor::class.java)) as Executor
        return ExecutorCoroutineDispatcherImpl(value)
      }
      3 -> {
        val value = component.get(Qualified(com.google.firebase.annotations.concurrent.Blocking::class.java, Executor::class.java)) as Executor
        return ExecutorCoroutineDispatcherImpl(value)
      }
      else -> {
        val value = component.get(Qualified(com.google.firebase.annotations.concurrent.UiThread::class.java, Executor::class.java)) as Executor
        return ExecutorCoroutineDispatcherImpl(value)
      }
    }
  }
}
