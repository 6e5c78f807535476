/*
 * copyOf snapshots the collection into a new array, so later changes to the source do not show.
 */
package collect

/** A read-only list whose items never change. */
abstract class FrozenList : AbstractList<Any?>() {
    companion object {
        @JvmStatic
        fun copyOf(items: Collection<*>): FrozenList = ArrayFrozenList(items.toTypedArray())
    }
}
