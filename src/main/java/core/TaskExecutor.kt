/*
 * Both members share one SerialExecutor, so coroutines dispatched through dispatcher run one at a
 * time, in order, on executor.
 */
package core

import coroutines.Dispatcher
import futures.SerialExecutor
import java.util.concurrent.Executor

/** The executors work runs on: a serial one over executor, and a dispatcher on it. */
class TaskExecutor(executor: Executor) {
    val serialExecutor = SerialExecutor(executor)
    val dispatcher = Dispatcher(serialExecutor)
}
