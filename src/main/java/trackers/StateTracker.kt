/*
 * Starts with initial; a MutableStateFlow skips an update equal to the current set.
 */
package trackers

import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the set of constraint kinds now satisfied; collectors of state hear each change. */
class StateTracker(initial: Set<Int>) {
    val state = MutableStateFlow(initial)
}
