/*
 * Checks more kinds of TaskRunnable, each case running the task with three arguments and a kind
 * number and then inspecting what the arguments hold. Most cases append to the shared got list and
 * compare it at the end, while others read fields of their targets instead. The helper run puts
 * the kind last, the same order TaskRunnable's constructor takes.
 */
package app.runner

import android.media.AudioTrack
import android.os.*
import android.view.View
import android.widget.FrameLayout
import androidx.concurrent.futures.k_2
import androidx.fragment.app.*
import androidx.lifecycle.H_2
import collect.FrozenListBuilder
import core.*
import java.io.ByteArrayOutputStream
import java.util.concurrent.CompletableFuture
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import pipeline.PipelineController
import playback.PlaybackState
import player.*
import refs.Ref
import session.*
import sessions.*
import sink.AudioReleaser
import source.PeriodId
import tracking.PeriodQueue

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    private val got = ArrayList<Any?>()

    private fun run(a: Any?, b: Any?, c: Any?, kind: Int) = TaskRunnable(a, b, c, kind).run()

    @Test
    fun forwardsErrorOrResults() {
        val f = ResultForwarder(object : ResultForwarder.Callback {
            override fun onError(error: Throwable) { got.add(error) }
            override fun onResult(results: List<*>?) { got.add(results) }
        })
        val e = Exception()
        // Kind 0 passes a non-null first argument to onError; otherwise it passes the third
        // argument to onResult.
        run(e, f, null, 0)
        run(null, f, got, 0)
        assertEquals(listOf(e, got), got)
    }

    @Test
    fun removesObserverOfKey() {
        val o = object : H_2 {}
        val a = ObserverList().apply { observers.add(o) }
        val n = ObserverList().apply { observers.add(o) }
        val entries = arrayListOf(ObservedEntry("a", a), ObservedEntry(null, n))
        // Kind 1 removes the observer only from the entry whose key equals the third argument; "b"
        // matches no entry, and null matches the entry with a null key.
        run(entries, o, "b", 1)
        run(entries, o, "a", 1)
        assertEquals(listOf<H_2>() to listOf(o), a.observers to n.observers)
        run(entries, o, null, 1)
        assertTrue(n.observers.isEmpty())
    }

    @Test
    fun submitsOrEnqueuesAndCompletes() {
        val r = Request()
        // Builds a task around a fresh future, runs it, and returns the future for inspection.
        fun done(task: (k_2) -> TaskRunnable) = CompletableFuture<Any?>().also { task(k_2(it)).run() }
        val s = SessionController { got.add(it) }
        val p = PipelineController { got.add(it) }
        // Both controllers complete the future with null after handing the request to their
        // callback, so getNow returns null rather than the fallback r.
        assertNull(done { TaskRunnable(s, r, it) }.getNow(r) ?: done { TaskRunnable(p, r, it) }.getNow(r))
        // A callback that throws completes the future exceptionally instead of letting the
        // exception escape run.
        assertTrue(done { TaskRunnable(SessionController { error("") }, r, it) }.isCompletedExceptionally)
        assertTrue(done { TaskRunnable(PipelineController { error("") }, r, it) }.isCompletedExceptionally)
        s.active = true
        val on = Runnable { got.add(5) }
        val off = Runnable { got.add(9) }
        // With the session active, kind 5 runs on and adds 5; kind 9 with the pipeline ends up
        // adding 9 through off.
        run(s, on, off, 5)
        run(p, on, off, 9)
        val e = mapOf(r to s).entries.first()
        val se = SessionEntry()
        // Kind 6 puts the session entry, mapped to the map entry, into Extras' entries; that map
        // is added to got first, so the final comparison sees the result.
        run(Extras().also { got.add(it.entries) }, se, e, 6)
        assertEquals(listOf(r, r, 5, 9, mapOf(se to e)), got)
    }

    @Test
    fun rebuildsPeriodQueue() {
        val core = PlayerCore().apply { periodUid = "b" }
        val q = PeriodQueue()
        val h = PlayerHolder(PlaybackState(q, core))
        val (a, b, r) = listOf("a", "b", "r").map { PeriodId(it) }
        // Kind 7 replaces the queue with the built list. Playing becomes the first id, a; reading
        // becomes the third argument, r; and current becomes the period whose uid matches
        // core.periodUid, b.
        run(h, FrozenListBuilder().add(a).add(b), r, 7)
        assertEquals(listOf(a, b, a, r, b), q.queue!! + listOf(q.playingId, q.readingId, q.currentId))
        core.periodUid = "a"
        run(h, FrozenListBuilder().add(b), a, 7)
        // An empty list with a null id leaves the queue empty, as the four-element expectation
        // below shows.
        run(h, FrozenListBuilder(), null, 7)
        assertEquals(listOf(b, a, b, "a"), q.queue!! + listOf(q.playingId, q.readingId, q.currentId, q.period.uid))
    }

    @Test
    fun lastPendingReleaseShutsExecutor() {
        val dead = HandlerThread("t").apply { start() }
        val gone = Handler(dead.looper)
        dead.quitSafely()
        dead.join()
        // One release is already pending. The callback of this release targets a handler whose
        // thread has quit, and got never receives its 1.
        AudioReleaser.pendingReleases = 1
        AudioReleaser.release(AudioTrack(3, 8000, 4, 2, 1024, 1), gone) { got.add(1) }
        val ex = AudioReleaser.releaseExecutor
        // Waits for the executor's queued work to finish; the executor must still be running
        // afterwards.
        ex.submit {}.get()
        assertFalse(ex.isShutdown)
        // Kind 10 releases another track and posts the listener to the main looper. Idling the
        // looper runs it, which adds 2, and the executor is then shut down and cleared.
        run(AudioTrack(3, 8000, 4, 2, 1024, 1), Handler(Looper.getMainLooper()), audio.AudioListener { got.add(2) }, 10)
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2), got)
        assertTrue(ex.isShutdown && AudioReleaser.releaseExecutor == null)
    }

    @Test
    fun namesSessionStoresGroupWrites() {
        val reg = SessionRegistry()
        val info = SessionInfo(reg)
        // Kind 11 sets the session name; an event with a null group leaves the store empty, and an
        // event with a group records that group.
        run(SessionTask(Ref(info)), "n", SessionEvent(null, 0), 11)
        assertEquals("n" to 0, info.name to reg.table.store.byIndex.size)
        run(SessionTask(Ref(info)), "m", SessionEvent("g", 2), 11)
        assertEquals(listOf("g"), reg.groups)
        val out = ByteArrayOutputStream()
        // Kind 12 writes the byte array to the stream.
        run(StreamWriter(out), byteArrayOf(1), null, 12)
        assertEquals(1, out.size())
    }

    @Test
    fun endsTransitionAndReadsCallback() {
        val ctx = RuntimeEnvironment.getApplication()
        val op = I0_2(I_2())
        // Kind 13 completes one entry for op, so completed holds one item.
        run(FrameLayout(ctx), View(ctx), e_2(op), 13)
        fun frag(n: String) = I0_2(object : I_2() { override fun getEnterTransitionCallback() = n.also { got.add(it) } })
        val t = n_2()
        run(frag("in"), frag("out"), t, 14)
        t.o = true
        // Across the two runs, before and after t.o is set, the enter transition callbacks are
        // read exactly once, "in" before "out".
        run(frag("in"), frag("out"), t, 14)
        assertEquals(listOf(1, "in", "out"), listOf(op.completed.size) + got)
    }
}
