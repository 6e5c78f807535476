/*
 * Carries what WorkerJob reads, which is the task executor and the spec; runtimeExtras starts null
 * and may be set before the job is built.
 */
package processing

import android.content.Context
import androidx.work.impl.WorkDatabase
import base.Configuration
import core.Extras
import core.TaskExecutor
import spec.WorkSpec

/** What a WorkerJob is built from. */
@Suppress("UNUSED_PARAMETER")
class WorkerBuilder(
    context: Context,
    configuration: Configuration,
    val taskExecutor: TaskExecutor,
    processor: WorkProcessor,
    database: WorkDatabase,
    val spec: WorkSpec,
    tags: List<Any?>
) {
    var runtimeExtras: Extras? = null
}
