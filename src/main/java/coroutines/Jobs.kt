/*
 * Each call to newJob returns a fresh CompletableJob that has no parent.
 */
package coroutines

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

object Jobs {
    fun newJob(): CompletableJob = Job()
}
