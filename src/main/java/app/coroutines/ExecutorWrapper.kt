package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

/** Coroutine dispatchers over the executors the components are given. */
object ExecutorWrapper {
    /** Runs coroutines on [executor]. */
    fun wrap(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
}
