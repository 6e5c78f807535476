/*
 * groups is rebuilt by refresh only while dirty is true, so changes to byIndex stay hidden from
 * groups until dirty is set. Rebuilding clears dirty, so repeated refresh calls cost nothing.
 */
package sessions

// Groups stored by index; refresh rebuilds their ordered list once they changed.
class SessionRegistry {
    val table = Table()
    var dirty = false
    var groups: List<String> = emptyList()

    fun refresh() {
        if (dirty) {
            // The names come out sorted by index, so {3: "b", 1: "a"} becomes ["a", "b"].
            groups = table.store.byIndex.toSortedMap().values.toList()
            dirty = false
        }
    }

    class Table {
        val store = Store()
    }

    class Store {
        val byIndex = HashMap<Int, String>()
    }
}
