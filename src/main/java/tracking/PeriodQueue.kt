/*
 * Holds the queue of PeriodIds and the ids in use, plus one reused TimelinePeriod that update
 * copies a uid into. resolveId maps the owner's current period back to a PeriodId by comparing
 * uids.
 */
package tracking

import collect.FrozenList
import source.PeriodId
import timeline.TimelineOwner
import timeline.TimelinePeriod

// The queued period ids, which of them play, read and are current, and the player's period.
class PeriodQueue {
    var queue: FrozenList? = null
    var playingId: PeriodId? = null
    @JvmField var readingId: Any? = null
    var currentId: PeriodId? = null
    val period = TimelinePeriod()

    fun update(state: TimelinePeriod) {
        period.uid = state.uid
    }

    companion object {
        // The queued id whose period the owner plays now, else playingId if it is that one.
        @JvmStatic
        fun resolveId(owner: TimelineOwner, queue: FrozenList, playingId: PeriodId?, period: TimelinePeriod?): PeriodId? {
            // period must not be null, or the !! throws NullPointerException.
            val uid = owner.currentPeriod(period!!).uid
            // Queue order decides which id wins, since the first with an equal uid is taken; uids
            // compare with equals, and a null uid matches a null uid.
            return queue.firstOrNull { (it as PeriodId).uid == uid } as PeriodId? ?: playingId?.takeIf { it.uid == uid }
        }
    }
}
