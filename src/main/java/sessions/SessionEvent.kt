/*
 * An immutable pair of a nullable group name and an index.
 */
package sessions

class SessionEvent(val group: String?, val index: Int)
