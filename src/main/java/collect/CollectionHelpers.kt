/*
 * last reads the final element; on an empty list size - 1 is -1, so get throws.
 */
package collect

object CollectionHelpers {
    fun last(list: List<*>): Any? = list[list.size - 1]
}
