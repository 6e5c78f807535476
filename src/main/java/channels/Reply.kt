/*
 * A single-method interface, so the caller's success handler can be given as a lambda.
 */
package channels

/**
 * The answer that a plug-in call gives back to its caller.
 */
fun interface Reply {
    fun success(result: Any?)
}
