package app.runner

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

import collect.ArrayFrozenList
import collect.CollectionHelpers
import collect.FrozenList

import controllers.ConstraintController
import controllers.NetworkPolicyController
import controllers.NetworkStateController
import controllers.TrackerController

import cues.CueResolver

import flows.CombinedFlow
import flows.Flows
import flows.ValueFlow

import network.NetworkRequestController

import spec.WorkSpec

import text.TimedCues

import util.Support

/**
 * Ordered list of items: timed cues kept sorted by start time, typed entries, or constraint controllers.
 */
class SubtitleTimeline : CueResolver {

    /**
     * Cue methods expect items sorted by startTime ascending; addCue keeps that order. Type
     * queries cast items to Quirk and track casts them to ConstraintController, so one instance
     * holds only one kind.
     */
    lateinit var items: MutableList<Any?>

    constructor(list: List<*>) {
        // Copied, so later changes do not touch the caller's list.
        items = ArrayList(list)
    }

    /**
     * Example with cues [0,5) and [10,15): timeUs=3 gives 5, timeUs=7 gives 10, timeUs=12 gives
     * 15, timeUs=20 gives Long.MIN_VALUE. Long.MIN_VALUE also means the list is empty.
     */
    override fun nextEventTime(timeUs: Long): Long {
        val items = this.items
        if (items.isEmpty()) {
            return Long.MIN_VALUE
        }
        if (timeUs < (items[0] as TimedCues).startTime) {
            return (items[0] as TimedCues).startTime
        }
        for (index in 1 until items.size) {
            val cues = items[index] as TimedCues
            val start = cues.startTime
            if (timeUs < start) {
                val end = (items[index - 1] as TimedCues).endTime
                // The previous cue's end is used only when it is set and lies strictly between
                // timeUs and the next start.
                if (end != TIME_UNSET && end > timeUs && end < start) {
                    return end
                }
                return start
            }
        }
        val end = (CollectionHelpers.last(items) as TimedCues).endTime
        if (end != TIME_UNSET && timeUs < end) {
            return end
        }
        return Long.MIN_VALUE
    }

    /**
     * Returns whether the new cue is the one showing at timeUs. Example: with starts 0 and 4 and
     * timeUs=5, adding start 2, end 10 returns false because the cue at 4 has taken over.
     */
    override fun addCue(cue: TimedCues, timeUs: Long): Boolean {
        val items = this.items
        val start = cue.startTime
        Support.checkArgument(start != TIME_UNSET)
        var active: Boolean
        if (start <= timeUs) {
            val end = cue.endTime
            active = end == TIME_UNSET || timeUs < end
        } else {
            active = false
        }
        // Walks back from the end and inserts after the last cue starting at or before this one,
        // so equal starts keep insertion order.
        for (index in items.size - 1 downTo 0) {
            if (start >= (items[index] as TimedCues).startTime) {
                items.add(index + 1, cue)
                return active
            }
            // A later-starting cue that has already begun at timeUs hides the new one.
            if ((items[index] as TimedCues).startTime <= timeUs) {
                active = false
            }
        }
        items.add(0, cue)
        return active
    }

    override fun cuesAt(timeUs: Long): FrozenList {
        // Uses the last cue with start <= timeUs. An unset end means it lasts until the next cue
        // starts.
        var index = indexAfter(timeUs)
        if (index == 0) {
            return ArrayFrozenList.EMPTY
        }
        val items = this.items
        index--
        val cues = items[index] as TimedCues
        val end = cues.endTime
        if (end != TIME_UNSET && timeUs >= end) {
            return ArrayFrozenList.EMPTY
        }
        return cues.cues
    }

    override fun clear() {
        items.clear()
    }

    /**
     * Returns TIME_UNSET when the list is empty or timeUs is before the first start. Example with
     * [0,5) and [10,15): timeUs=7 gives 5, timeUs=3 gives 0, timeUs=10 gives 10, timeUs=20 gives 15.
     */
    override fun previousEventTime(timeUs: Long): Long {
        val items = this.items
        if (!items.isEmpty() && timeUs >= (items[0] as TimedCues).startTime) {
            for (index in 1 until items.size) {
                val start = (items[index] as TimedCues).startTime
                if (timeUs == start) {
                    return start
                }
                if (timeUs < start) {
                    val previous = items[index - 1] as TimedCues
                    val end = previous.endTime
                    if (end != TIME_UNSET && end <= timeUs) {
                        return end
                    }
                    return previous.startTime
                }
            }
            val last = CollectionHelpers.last(items) as TimedCues
            val end = last.endTime
            if (end != TIME_UNSET && timeUs >= end) {
                return end
            }
            return last.startTime
        }
        return TIME_UNSET
    }

    override fun discardBefore(timeUs: Long) {
        val items = this.items
        val index = indexAfter(timeUs)
        if (index == 0) {
            return
        }
        val end = (items[index - 1] as TimedCues).endTime
        // The cue at index-1 is kept while still active at timeUs, meaning an unset end or
        // end >= timeUs. Example with starts 0,10,20 and ends 5,15,25: timeUs=12 removes one cue,
        // timeUs=16 removes two.
        items.subList(0, if (end == TIME_UNSET || end >= timeUs) index - 1 else index).clear()
    }

    fun has(type: Class<*>): Boolean {
        for (item in items) {
            // has and findAll match subclasses via isAssignableFrom; findExact matches only the
            // exact class.
            if (type.isAssignableFrom((item as Quirk).javaClass)) {
                return true
            }
        }
        return false
    }

    fun findExact(type: Class<*>): Quirk? {
        for (item in items) {
            val quirk = item as Quirk
            if (quirk.javaClass == type) {
                return quirk
            }
        }
        return null
    }

    fun findAll(type: Class<*>): ArrayList<Quirk> {
        val result = ArrayList<Quirk>()
        for (item in items) {
            val quirk = item as Quirk
            if (type.isAssignableFrom(quirk.javaClass)) {
                result.add(quirk)
            }
        }
        return result
    }

    // Index of the first cue starting after the given time.
    fun indexAfter(timeUs: Long): Int {
        // Returns items.size when no cue starts after timeUs, and 0 when timeUs is before the first
        // start.
        val items = this.items
        for (index in 0 until items.size) {
            if (timeUs < (items[index] as TimedCues).startTime) {
                return index
            }
        }
        return items.size
    }

    fun track(spec: WorkSpec): ValueFlow {
        val items = this.items
        val matching = ArrayList<Any?>()
        for (item in items) {
            // Only controllers reporting a constraint for spec contribute a flow to the
            // combination.
            if ((item as ConstraintController).hasConstraint(spec)) {
                matching.add(item)
            }
        }
        val flows = ArrayList<ValueFlow>(matching.size)
        for (item in matching) {
            flows.add((item as ConstraintController).track(spec.constraints))
        }
        val array = flows.toTypedArray()
        return Flows.wrap(CombinedFlow(array, 1))
    }

    constructor(trackers: TrackerSet) {
        val stateController = TrackerController(trackers.stateTracker, 0)
        val levelController = TrackerController(trackers.levelTracker)
        val storageController = TrackerController(trackers.storageTracker, 4)
        val networkTracker = trackers.networkTracker
        // One network tracker feeds five controllers.
        val networkController = TrackerController(networkTracker, 2)
        val secondNetworkController = TrackerController(networkTracker, 3)
        val stateNetworkController = NetworkStateController(networkTracker)
        val policyController = NetworkPolicyController(networkTracker)
        val requestController: NetworkRequestController?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val manager = trackers.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            requestController = NetworkRequestController(manager)
        } else {
            requestController = null
        }
        items = arrayOf<ConstraintController?>(
            stateController,
            levelController,
            storageController,
            networkController,
            secondNetworkController,
            stateNetworkController,
            policyController,
            requestController
        ).filterNotNull().toMutableList()
    }

    /**
     * Leaves items unassigned; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    constructor()

    companion object {
        // Equal to Long.MIN_VALUE + 1, so it stays distinct from the Long.MIN_VALUE that
        // nextEventTime returns for no next event.
        private const val TIME_UNSET = -9223372036854775807L

        @JvmStatic
        fun describe(timeline: SubtitleTimeline): String {
            val names = ArrayList<String>()
            for (item in timeline.items) {
                names.add((item as Quirk).javaClass.simpleName)
            }
            return names.joinToString(" | ")
        }
    }
}
