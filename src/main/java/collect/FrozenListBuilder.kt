/*
 * add returns the builder for chaining; each build copies the items, so adding can go on.
 */
package collect

/** Gathers items, then freezes them into a FrozenList. */
class FrozenListBuilder {
    private val items = ArrayList<Any?>()

    fun add(item: Any?): FrozenListBuilder {
        items.add(item)
        return this
    }

    fun build(): FrozenList = FrozenList.copyOf(items)
}
