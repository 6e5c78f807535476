/*
 * currentPeriod writes periodUid into the given period and returns that same object, so
 * currentState yields a fresh period carrying the current uid. listeners is copy-on-write and can
 * change during iteration.
 */
package player

import app.dispatch.AnalyticsCollector
import java.util.concurrent.CopyOnWriteArrayList
import java.util.function.Consumer
import timeline.TimelineOwner
import timeline.TimelinePeriod

// The player: its analytics, its listeners and the period it plays now.
class PlayerCore : TimelineOwner {
    @JvmField var analytics: AnalyticsCollector? = null
    @JvmField val listeners: MutableList<Consumer<Any?>> = CopyOnWriteArrayList()
    var periodUid: Any? = null

    override fun currentPeriod(period: TimelinePeriod) = period.also { it.uid = periodUid }

    fun currentState() = currentPeriod(TimelinePeriod())
}
