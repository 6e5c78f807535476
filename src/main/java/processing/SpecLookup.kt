/*
 * Meant for an executor: call() first appends any tags stored for workId to the shared list, then
 * returns the stored spec, or null when there is none.
 */
package processing

import spec.WorkSpec
import java.util.concurrent.Callable

/** Reads the spec of workId, and its tags into tags, from the processor's database. */
class SpecLookup(private val processor: WorkProcessor, private val tags: ArrayList<Any?>, private val workId: String) :
    Callable<WorkSpec?> {
    override fun call(): WorkSpec? {
        processor.database.tags[workId]?.let { tags.addAll(it) }
        return processor.database.specs[workId]
    }
}
