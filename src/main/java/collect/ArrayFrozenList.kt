/*
 * Reads straight from its array, so size is the array length and an index out of range throws
 * ArrayIndexOutOfBoundsException.
 */
package collect

/** A FrozenList over its own array. */
class ArrayFrozenList(private val array: Array<Any?>) : FrozenList() {
    override val size: Int
        get() = array.size

    override fun get(index: Int): Any? = array[index]

    companion object {
        val EMPTY: FrozenList = ArrayFrozenList(arrayOf())
    }
}
