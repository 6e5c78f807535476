/*
 * Exercises SubtitleTimeline in three roles: a sorted list of timed cues that answers event-time
 * queries, a list of quirk objects searched by class, and a constraint tracker whose flow emits a
 * status that changes as the trackers' states change. The cue helper uses the start time as the
 * cue text, and unset stands in for a missing end time.
 */
package app.runner

import collect.ArrayFrozenList
import collect.FrozenList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import spec.WorkSpec
import text.TimedCues
import trackers.LevelTracker
import trackers.StateTracker

@RunWith(RobolectricTestRunner::class)
class SubtitleTimelineTest {
    /**
     * Marks a cue with no end time; it is one above Long.MIN_VALUE, which the timeline returns
     * when there is no event.
     */
    private val unset = Long.MIN_VALUE + 1

    private fun cue(start: Long, end: Long) = TimedCues(FrozenList.copyOf(listOf("$start")), start, end)

    private fun timeline(vararg cues: TimedCues) = SubtitleTimeline(cues.toList())

    open class Base : Quirk

    class Sub : Base()

    @Test
    fun cueList() {
        val t = timeline(cue(0, 5), cue(10, 15))
        /**
         * The next event after 3 is the end at 5, after 7 the start at 10, and after 12 the end at
         * 15; after 20 there is none, which gives Long.MIN_VALUE.
         */
        assertEquals(listOf(5L, 10L, 15L, Long.MIN_VALUE), listOf(3L, 7, 12, 20).map { t.nextEventTime(it) })
        /**
         * The previous event at 10 is 10 itself, so the bound is inclusive; at 7 it is the end at
         * 5, and at 3 it is the start at 0.
         */
        assertEquals(listOf(5L, 0L, 10L, 15L), listOf(7L, 3, 10, 20).map { t.previousEventTime(it) })
        val added = timeline(cue(0, unset), cue(4, unset))
        /**
         * A cue starting at 2 is inserted between the starts 0 and 4, and addCue returns false.
         */
        assertFalse(added.addCue(cue(2, 10), 5))
        assertEquals(listOf(0L, 2L, 4L), added.items.map { (it as TimedCues).startTime })
        /**
         * The cue with no end is still active at 7, while the next cue has not started yet.
         */
        assertEquals(listOf("0"), timeline(cue(0, unset), cue(10, 15)).cuesAt(7))
        /**
         * When no cue is active, the shared empty list is returned.
         */
        assertSame(ArrayFrozenList.EMPTY, t.cuesAt(7))
        val d = timeline(cue(0, 5), cue(10, 15), cue(20, 25))
        /**
         * Discarding before 12 drops only the cue that ended at 5; discarding before 16 also drops
         * the one that ended at 15.
         */
        d.discardBefore(12)
        assertEquals(2, d.items.size)
        d.discardBefore(16)
        assertEquals(1, d.items.size)
        d.clear()
        assertEquals(Long.MIN_VALUE, d.nextEventTime(0))
    }

    @Test
    fun quirkList() {
        val base = Base()
        val sub = Sub()
        val t = SubtitleTimeline(listOf(base, sub))
        assertTrue(t.has(Sub::class.java))
        assertFalse(t.has(String::class.java))
        assertSame(base, t.findExact(Base::class.java))
        // findExact ignores subclasses, so a list holding only a Sub has no exact Base.
        assertNull(SubtitleTimeline(listOf(sub)).findExact(Base::class.java))
        // findAll includes subclasses and keeps list order.
        assertEquals(listOf(base, sub), t.findAll(Base::class.java))
        assertEquals(listOf(sub), t.findAll(Sub::class.java))
        // describe joins the simple class names with " | ".
        assertEquals("Base | Sub", SubtitleTimeline.describe(t))
    }

    @Test
    fun constraints() = runBlocking {
        val state = StateTracker(setOf(0))
        val network = StateTracker(setOf(2))
        val t = SubtitleTimeline(TrackerSet(RuntimeEnvironment.getApplication(), state, LevelTracker(50, 15), StateTracker(emptySet()), network))
        // The spec requires constraints 0 and 2, which are held at first by the state tracker and
        // the network tracker.
        val flow = t.track(WorkSpec("a", 0, setOf(0, 2), { true })).flow
        // Each call to first reads the current status: 1 with both constraints held, 2 once
        // network is cleared, 0 once state is cleared as well, and 1 again after both are
        // restored.
        assertEquals(1, flow.first())
        network.state.value = emptySet()
        assertEquals(2, flow.first())
        state.state.value = emptySet()
        assertEquals(0, flow.first())
        network.state.value = setOf(2)
        state.state.value = setOf(0)
        assertEquals(1, flow.first())
    }
}
