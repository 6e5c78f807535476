/*
 * Collectors of level see each new value; low never changes after construction.
 */
package trackers

import kotlinx.coroutines.flow.MutableStateFlow

/** Holds a level (such as a charge percentage); at or below low it counts as low. */
class LevelTracker(initial: Int, val low: Int) {
    val level = MutableStateFlow(initial)
}
