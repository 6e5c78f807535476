/*
 * Shared helpers that Java callers reach as plain static methods through @JvmStatic.
 */
package util

import kotlin.coroutines.CoroutineContext

/** Small checks and helpers shared by the runner's classes. */
object Support {
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) {
            // The exception has no message, so only the stack trace shows which check failed.
            throw IllegalArgumentException()
        }
    }

    /** The two contexts joined, the second's elements replacing the first's of the same key. */
    @JvmStatic
    fun plusContext(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second
}
