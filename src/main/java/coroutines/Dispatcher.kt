/*
 * Every dispatch hands the block straight to executor, so the executor's threads and ordering
 * decide where and when coroutines resume.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

/** Dispatches coroutines on executor. */
class Dispatcher(private val executor: Executor) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = executor.execute(block)
}
