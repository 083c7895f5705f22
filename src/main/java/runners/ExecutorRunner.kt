package runners

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/** A coroutine dispatcher running on [executor] (the coroutines library's executor dispatcher). */
fun ExecutorRunner(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
