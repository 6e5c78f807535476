// Stand-in for the work library's database: specs and their tags held in memory.
package androidx.work.impl

import spec.WorkSpec
import java.util.concurrent.Callable

class WorkDatabase {
    val specs = HashMap<String, WorkSpec>()
    val tags = HashMap<String, List<String>>()

    /** Runs callable as one transaction. */
    @Synchronized
    fun <T> n(callable: Callable<T>): T = callable.call()
}
