/*
 * The secondary constructors build the met flow, and track maps it through report. For a
 * LevelTracker the test is strict: a level equal to low reports 5, and only a higher level reports
 * MET.
 */
package controllers

import flows.ValueFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import trackers.LevelTracker
import trackers.StateTracker

/** Met while the tracker's state holds its kind (the LevelTracker form: kind 5, while the level is above low). */
class TrackerController private constructor(kind: Int, private val met: Flow<Boolean>) : ConstraintController(kind) {
    constructor(tracker: StateTracker, kind: Int) : this(kind, tracker.state.map { kind in it })

    constructor(tracker: LevelTracker) : this(5, tracker.level.map { it > tracker.low })

    override fun track(constraints: Set<Int>): ValueFlow = ValueFlow(met.map { report(it) })
}
