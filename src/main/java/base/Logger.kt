/*
 * A single shared instance, and get returns that same object.
 */
package base

/** The shared logger. */
object Logger {
    fun get(): Logger = this
}
