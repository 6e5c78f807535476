/*
 * A fun interface, so a lambda can serve; WorkProcessor.notifyNotStarted always passes false.
 */
package processing

import ids.GenerationalId

/** Hears how a work ended (false also when it did not start). */
fun interface ExecutionListener {
    fun onExecuted(id: GenerationalId, outcome: Boolean)
}
