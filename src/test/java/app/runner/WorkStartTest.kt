/*
 * Checks how WorkProcessor starts and finishes work through TaskRunnable: kind 3 starts the work
 * named by a StartToken, and kind 2 handles a finished worker's future. Two listeners record each
 * id, generation and outcome, and the ended latch lets a test wait until both have been told.
 * store puts specs straight into the processor's database before any start.
 */
package app.runner

import androidx.concurrent.futures.n_2
import androidx.work.impl.WorkDatabase
import base.Configuration
import core.TaskExecutor
import ids.GenerationalId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import processing.StartToken
import processing.WorkProcessor
import processing.WorkerBuilder
import processing.WorkerJob
import scheduling.ProcessorRef
import spec.WorkSpec
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WorkStartTest {
    private val heard = ArrayList<String>()
    private val ended = CountDownLatch(2)
    private val processor = WorkProcessor(
        RuntimeEnvironment.getApplication(), Configuration(), TaskExecutor(Executors.newSingleThreadExecutor()), WorkDatabase()
    ).apply {
        // Each listener writes its own number, so heard shows the order in which the listeners are
        // told.
        listeners.add { id, outcome -> heard.add("1 ${id.workId}${id.generation} $outcome"); ended.countDown() }
        listeners.add { id, outcome -> heard.add("2 ${id.workId}${id.generation} $outcome"); ended.countDown() }
    }

    private fun start(token: StartToken) = TaskRunnable(ProcessorRef(processor), token, null, 3).run()

    private fun store(id: String, generation: Int, work: () -> Boolean) =
        WorkSpec(id, generation, emptySet(), work).also { processor.database.specs[id] = it }

    @Test
    fun storedSpecRunsAndListenersHearOutcome() {
        var ran = false
        store("a", 0) { ran = true; true }
        start(StartToken(GenerationalId("a", 0)))
        // The work runs on the executor's thread, so the test waits up to five seconds for both
        // listeners.
        ended.await(5, TimeUnit.SECONDS)
        assertEquals(true, ran)
        assertEquals(listOf("1 a0 true", "2 a0 true"), heard)
        // Once the work has finished, no worker is held under its id.
        assertEquals(null, processor.getWorker("a"))
    }

    @Test
    fun otherGenerationsAreNotStartedAndSameGenerationJoins() {
        val release = CountDownLatch(1)
        store("b", 1) { release.await(); true }
        // An unknown id, and any generation other than the stored one, are reported to both
        // listeners as false at once.
        start(StartToken(GenerationalId("x", 0)))
        start(StartToken(GenerationalId("b", 0)))
        start(StartToken(GenerationalId("b", 1)))
        start(StartToken(GenerationalId("b", 2)))
        // Starting generation 1 again while it runs reports nothing and adds a second token, so b
        // holds two tokens.
        start(StartToken(GenerationalId("b", 1)))
        assertEquals(2, processor.tokens["b"]!!.size)
        assertEquals(listOf("x0", "b0", "b2").flatMap { listOf("1 $it false", "2 $it false") }, heard)
        // Lets the blocked work finish so its thread does not stay waiting.
        release.countDown()
    }

    @Test
    fun finishedWorkerReplacedByNewerIsNotRemoved() {
        val spec = store("c", 0) { true }
        val builder = WorkerBuilder(processor.context, processor.configuration, processor.taskExecutor, processor, processor.database, spec, ArrayList())
        val newer = WorkerJob(builder)
        processor.workers["c"] = newer
        // Kind 2 reports a false result for an older job; the newer worker stays registered, and
        // the listeners still hear false.
        TaskRunnable(processor, n_2(CompletableFuture.completedFuture(false)), WorkerJob(builder), 2).run()
        assertSame(newer, processor.getWorker("c"))
        assertEquals(listOf("1 c0 false", "2 c0 false"), heard)
    }
}
