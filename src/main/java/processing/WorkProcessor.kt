/*
 * Tracks running WorkerJobs and their start-token sets by work id, together with the listeners
 * told of outcomes. removeWorker drops a work id from both maps at once, so a token set never
 * outlives its worker.
 */
package processing

import android.content.Context
import androidx.work.impl.WorkDatabase
import base.Configuration
import core.TaskExecutor
import ids.GenerationalId

/** Keeps the running workers and their start tokens by work id, and tells the listeners. */
class WorkProcessor(
    val context: Context,
    val configuration: Configuration,
    val taskExecutor: TaskExecutor,
    val database: WorkDatabase
) {
    val lock = Any()
    val workers = HashMap<String, WorkerJob>()
    val tokens = HashMap<String, MutableSet<Any?>>()
    val listeners = ArrayList<ExecutionListener>()

    /**
     * Null when no worker is registered for workId.
     */
    fun getWorker(workId: String): WorkerJob? = workers[workId]

    fun removeWorker(workId: String) {
        workers.remove(workId)
        tokens.remove(workId)
    }

    /** Tells every listener that the work did not start. */
    fun notifyNotStarted(id: GenerationalId) {
        for (listener in listeners) {
            // Listeners are called in the order they were added, and each gets false.
            listener.onExecuted(id, false)
        }
    }
}
