/*
 * Holds only its callback; errors and result lists reach the caller through the Callback
 * interface.
 */
package app.runner

// Hands a finished task's error or results to its callback (kind 0).
class ResultForwarder(val callback: Callback) {
    interface Callback {
        fun onError(error: Throwable)
        fun onResult(results: List<*>?)
    }
}
