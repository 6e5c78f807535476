/*
 * Points to one SessionRegistry and carries a mutable name, which is null until set.
 */
package sessions

class SessionInfo(val registry: SessionRegistry) {
    var name: String? = null
}
