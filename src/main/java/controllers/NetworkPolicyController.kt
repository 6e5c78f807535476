/*
 * Example: a state of {2} reports MET, while {2, 3} or an empty state reports 7.
 */
package controllers

import flows.ValueFlow
import kotlinx.coroutines.flow.map
import trackers.StateTracker

/** Kind 7: met while the network is connected (2) and metered (3 absent). */
class NetworkPolicyController(private val tracker: StateTracker) : ConstraintController(7) {
    override fun track(constraints: Set<Int>): ValueFlow =
        ValueFlow(tracker.state.map { report(2 in it && 3 !in it) })
}
