/*
 * A suspend function object: invoking it runs the WorkerJob directly in the calling coroutine and
 * returns the job's Boolean boxed as Any?.
 */
package processing

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine body that runs the job and gives its outcome. */
@Suppress("UNUSED_PARAMETER")
class WorkerRunBlock(private val job: WorkerJob, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = job.run()
}
