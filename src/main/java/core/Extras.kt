/*
 * applyEntry replaces any entry already stored for that session entry; the HashMap accepts null
 * keys and values.
 */
package core

import session.SessionEntry

// Runtime extras of a work request; kind 6 stores an entry per session entry.
class Extras {
    val entries = HashMap<SessionEntry?, Map.Entry<*, *>?>()

    fun applyEntry(session: SessionEntry?, entry: Map.Entry<*, *>?) {
        entries[session] = entry
    }
}
