/*
 * Example: a state of {2, 6} reports MET, while {2} alone or {6} alone reports 6.
 */
package controllers

import flows.ValueFlow
import kotlinx.coroutines.flow.map
import trackers.StateTracker

/** Kind 6: met while the network is connected (2) and not roaming (6). */
class NetworkStateController(private val tracker: StateTracker) : ConstraintController(6) {
    override fun track(constraints: Set<Int>): ValueFlow =
        ValueFlow(tracker.state.map { report(2 in it && 6 in it) })
}
