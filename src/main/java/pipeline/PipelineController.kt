/*
 * Holds its Target and a running flag that starts as false.
 */
package pipeline

import core.Request

// Enqueues requests on its target; running picks kind 9's task.
class PipelineController(val target: Target) {
    var running = false

    fun interface Target {
        fun enqueue(request: Request?)
    }
}
