/*
 * Holds a submit delegate and a mutable active flag, which starts false.
 */
package session

import core.Request

// Submits requests through its delegate; active picks kind 5's task.
class SessionController(val delegate: Delegate) {
    var active = false

    fun interface Delegate {
        fun submit(request: Request?)
    }
}
