package app.di.executor

import Y4.d_2
import Y4.n_2
import ga.X_2
import java.util.concurrent.Executor

// Wraps the executor registered under the qualifier picked by index in a dispatcher
class ExecutorProvider(val index: Int) : d_2 {
  /**
   * The qualifier comes from index, not from the constant's name. DEFAULT (0), FOURTH (4) and any
   * unlisted index all fall to the else branch.
   */
  companion object {
    val DEFAULT: ExecutorProvider = ExecutorProvider(0)
    val FIRST: ExecutorProvider = ExecutorProvider(1)
    val SECOND: ExecutorProvider = ExecutorProvider(2)
    val THIRD: ExecutorProvider = ExecutorProvider(3)
    val FOURTH: ExecutorProvider = ExecutorProvider(4)
  }

  public override fun d(component: V6.e_2): Any {
    when (index) {
      1 -> {
        // The lookup is keyed by qualifier and Executor type. The cast fails if the component
        // returns anything that is not an Executor.
        val value = component.f(n_2(X4.a_2::class.java, Executor::class.java)) as Executor
        return X_2(value)
      }
      2 -> {
        val value = component.f(n_2(X4.c_2::class.java, Executor::class.java)) as Executor
        return X_2(value)
      }
      3 -> {
        val value = component.f(n_2(X4.b_2::class.java, Executor::class.java)) as Executor
        return X_2(value)
      }
      else -> {
        // Shared by index 0, 4 and every value not matched above.
        val value = component.f(n_2(X4.d_2::class.java, Executor::class.java)) as Executor
        return X_2(value)
      }
    }
  }
}
