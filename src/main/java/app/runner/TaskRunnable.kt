/*
 * Packs a deferred action and up to three arguments into one Runnable, so a single class can be
 * handed to executors, handlers and future listeners. Each constructor fixes kind and the three
 * slots. run() switches on kind, casts the slots back to the types that branch expects and
 * performs the action. Kinds 3 and 2 work together: kind 3 starts a worker job for a start token
 * and registers a kind 2 task as the listener on its future, and kind 2 later unregisters the job
 * and notifies the processor's listeners. Most other kinds forward the slots to a single call.
 */
package app.runner

import android.content.Context
import android.media.AudioTrack
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView

import base.Configuration
import base.Logger

import channels.Reply

import collect.FrozenList
import collect.FrozenListBuilder

import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler

import core.Extras
import core.IndexedTask
import core.Request
import core.TaskExecutor

import coroutines.Jobs

import audio.AudioListener

import futures.FutureLauncher

import ids.IdMapper

import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin
import io.flutter.plugins.firebase.performance.FlutterFirebasePerformancePlugin
import io.flutter.plugins.firebase.performance.HttpMetricOptions
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi

import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService

import androidx.work.impl.WorkDatabase

import pipeline.PipelineController

import player.PlayerCore
import player.PlayerHolder

import playback.PlaybackState

import processing.SpecLookup
import processing.StartToken
import processing.WorkProcessor
import processing.WorkerBuilder
import processing.WorkerJob
import processing.WorkerRunBlock

import scheduling.ProcessorRef

import session.SessionController
import session.SessionEntry

import sessions.SessionEvent
import sessions.SessionInfo
import sessions.SessionTask
import sessions.StreamWriter

import sink.AudioReleaser

import source.PeriodId

import timeline.TimelineOwner

import tracking.PeriodQueue

import util.Support

/**
 * Runs one of several deferred actions, selected by [kind], on up to three captured values.
 */
@Suppress("UNCHECKED_CAST")
class TaskRunnable : Runnable {
    /**
     * Selects the branch of run(). Values 0 through 28 each have their own branch, and any other
     * value, negative ones included, falls to the final else branch.
     */
    val kind: Int
    /**
     * The three slots carry no fixed meaning; each branch of run() decides which type each one
     * must hold. A slot holding the wrong type fails with ClassCastException only when run()
     * executes, not at construction.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(controller: SessionController?, request: Request?, completer: androidx.concurrent.futures.k_2?) {
        // Kind 4 submits the request to the controller's delegate when run.
        kind = 4
        first = controller
        second = request
        third = completer
    }

    constructor(controller: PipelineController?, request: Request?, completer: androidx.concurrent.futures.k_2?) {
        // Kind 8 enqueues the request on the controller's target when run.
        kind = 8
        first = controller
        second = request
        third = completer
    }

    /**
     * For kind 15 the error goes into first and the core into second, matching the casts in run(),
     * so the parameter order here differs from the slot order.
     */
    constructor(core: CrashlyticsCore?, error: Throwable?, map: Map<*, *>?) {
        kind = 15
        second = core
        first = error
        third = map
    }

    /**
     * Used wherever no typed constructor exists, for example for the kind 2 task built in the kind
     * 3 branch. Nothing checks that kind fits the argument types.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Backs kind 10: first must be an AudioTrack, second the Handler to notify on, and third an
     * optional listener.
     */
    private fun release() {
        val track = first as AudioTrack
        val handler = second as Handler
        val listener = third as AudioListener?
        try {
            // Flush and release sit in try, so the finally block below still posts the listener
            // notice and decrements the pending count when either call throws.
            track.flush()
            track.release()
        } finally {
            // Posting is skipped when the handler's looper thread has already ended, since nothing
            // would run the posted task.
            if (handler.looper.thread.isAlive) {
                handler.post(IndexedTask(listener, 23))
            }
            // The counter and executor are shared by every release, so they are changed only under
            // the shared lock. Example: with two pending releases, the first to finish drops the
            // count to 1; the second drops it to 0, shuts the executor down and clears the field.
            synchronized(AudioReleaser.releaseLock) {
                if (--AudioReleaser.pendingReleases == 0) {
                    val executor: ExecutorService = AudioReleaser.releaseExecutor
                    executor.shutdown()
                    AudioReleaser.releaseExecutor = null
                }
            }
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val error = first as Throwable?
                val forwarder = second as ResultForwarder
                val results = third as List<*>?
                if (error != null) {
                    forwarder.callback.onError(error)
                } else {
                    forwarder.callback.onResult(results)
                }
                return
            }
            1 -> {
                val entries = first as ArrayList<*>
                val observer = second as androidx.lifecycle.H_2?
                val key = third as String?
                try {
                    // Linear search for the first entry whose key equals the given key; Kotlin's
                    // == is null-safe, so a null key matches an entry whose key is null.
                    var match: Any? = null
                    val size = entries.size
                    var index = 0
                    while (index < size) {
                        val candidate = entries[index]
                        index++
                        if ((candidate as ObservedEntry).key == key) {
                            match = candidate
                            break
                        }
                    }
                    val entry = match as ObservedEntry?
                    if (entry != null) {
                        val observable = entry.observable
                        if (observable != null) {
                            observable.removeObserver(observer)
                            return
                        }
                    }
                    return
                } catch (e: IllegalArgumentException) {
                }
                // Reached only after an IllegalArgumentException from the search or from
                // removeObserver, which is dropped.
                return
            }
            2 -> {
                val processor = first as WorkProcessor
                val future = second as androidx.concurrent.futures.n_2
                val job = third as WorkerJob
                // The outcome starts as true; the value read from the future replaces it and is
                // what every listener receives.
                var outcome = true
                try {
                    outcome = future.T.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                // Under the processor lock the job is removed only if it is still the worker
                // registered for its work id. The identity check keeps a different job later
                // registered under the same id from being removed.
                synchronized(processor.lock) {
                    val id = IdMapper.generationalIdOf(job.workSpec)
                    val workId = id.workId
                    if (processor.getWorker(workId) === job) {
                        processor.removeWorker(workId)
                    }
                    Logger.get()
                    val listeners = processor.listeners
                    val size = listeners.size
                    var index = 0
                    // Every listener is told of the execution, whether or not the job was still
                    // registered.
                    while (index < size) {
                        val listener = listeners[index]
                        index++
                        listener.onExecuted(id, outcome)
                    }
                }
                return
            }
            3 -> {
                val holder = first as ProcessorRef
                val token = second as StartToken
                val extras = third as Extras?
                val processor = holder.processor
                val id = token.id
                val workId = id.workId
                val specs = ArrayList<Any?>()
                // The same specs list is handed to the lookup and then to the WorkerBuilder, so
                // both work with one list.
                val spec = processor.database.n(SpecLookup(processor, specs, workId))
                // With no spec for the work id, the token is reported as not started and nothing
                // is registered.
                if (spec == null) {
                    Logger.get()
                    id.toString()
                    processor.notifyNotStarted(id)
                } else {
                    synchronized(processor.lock) {
                        var enqueued = false
                        // The inner block takes the same lock again; JVM monitors are reentrant,
                        // so this does not block.
                        synchronized(processor.lock) {
                            if (processor.getWorker(workId) != null) {
                                enqueued = true
                            }
                        }
                        // A work id that already has a worker gets no second job. A token of the
                        // same generation joins the existing token set, while a token of another
                        // generation is reported as not started. The generation is read from one
                        // token of the set, which must be non-empty, as it is when created below.
                        if (enqueued) {
                            val tokens = processor.tokens[workId] as MutableSet<Any?>
                            if ((tokens.iterator().next() as StartToken).id.generation == id.generation) {
                                tokens.add(token)
                                Logger.get()
                                id.toString()
                            } else {
                                processor.notifyNotStarted(id)
                            }
                            return
                        }
                        // With no worker running, the stored spec's generation must equal the
                        // token's, or the start is refused. Example: a token of generation 1
                        // against a spec now at generation 2 is reported as not started.
                        if (spec.generation != id.generation) {
                            processor.notifyNotStarted(id)
                            return
                        }
                        val context: Context = processor.context
                        val configuration: Configuration = processor.configuration
                        val taskExecutor: TaskExecutor = processor.taskExecutor
                        val database: WorkDatabase = processor.database
                        val builder = WorkerBuilder(context, configuration, taskExecutor, processor, database, spec, specs)
                        // Extras are applied only when given, otherwise the builder keeps its own
                        // value.
                        if (extras != null) {
                            builder.runtimeExtras = extras
                        }
                        val job = WorkerJob(builder)
                        val dispatcher = job.executors.dispatcher
                        // The work is launched on the job's dispatcher combined with a fresh job
                        // element.
                        val jobElement = Jobs.newJob()
                        val future: androidx.concurrent.futures.n_2 =
                            FutureLauncher.launch(Support.plusContext(dispatcher, jobElement), WorkerRunBlock(job, null))
                        // The completion listener is a kind 2 task run on the serial executor; it
                        // later removes this job from workers and notifies the listeners.
                        future.addListener(
                            TaskRunnable(processor, future, job, 2),
                            processor.taskExecutor.serialExecutor
                        )
                        // Registration happens while the lock is still held, and the kind 2
                        // listener takes the same lock. So even a job that finishes at once cannot
                        // be unregistered before it is registered.
                        processor.workers.put(workId, job)
                        val tokenSet = HashSet<Any?>()
                        tokenSet.add(token)
                        processor.tokens.put(workId, tokenSet)
                    }
                    Logger.get()
                    id.toString()
                }
                return
            }
            4 -> {
                val controller = first as SessionController
                val request = second as Request?
                val completer = third as androidx.concurrent.futures.k_2
                try {
                    // b is called with null once the request is accepted; a RuntimeException from
                    // either call is passed to d instead.
                    controller.delegate.submit(request)
                    completer.b(null)
                } catch (e: RuntimeException) {
                    completer.d(e)
                }
                return
            }
            5 -> {
                val controller = first as SessionController
                val activeTask = second as Runnable
                val inactiveTask = third as Runnable
                // The flag is read when the task runs, not when it is built, so the choice follows
                // the controller's state at that moment.
                if (controller.active) {
                    activeTask.run()
                } else {
                    inactiveTask.run()
                }
                return
            }
            6 -> {
                (first as Extras).applyEntry(second as SessionEntry?, third as Map.Entry<*, *>?)
                return
            }
            7 -> {
                val holder = first as PlayerHolder
                val builder = second as FrozenListBuilder
                val periodId = third as PeriodId?
                val state: PlaybackState = holder.playbackState
                val periods = builder.build()
                val queue: PeriodQueue = state.periodQueue
                val owner: TimelineOwner = state.timelineOwner
                queue.queue = FrozenList.copyOf(periods)
                // For a non-empty list the first period becomes the playing id and periodId the
                // reading id, so periodId must then be non-null or the !! throws. An empty list
                // leaves both ids unchanged.
                if (!periods.isEmpty()) {
                    queue.playingId = periods[0] as PeriodId
                    queue.readingId = periodId!!
                }
                // The current id is resolved only when none is set yet, using the owner, the new
                // queue, the playing id and the period.
                if (queue.currentId == null) {
                    queue.currentId = PeriodQueue.resolveId(
                        owner,
                        queue.queue as FrozenList,
                        queue.playingId,
                        queue.period
                    )
                }
                // The owner must be a PlayerCore here, since its current state drives the update.
                queue.update((owner as PlayerCore).currentState())
                return
            }
            8 -> {
                val controller = first as PipelineController
                val request = second as Request?
                val completer = third as androidx.concurrent.futures.k_2
                try {
                    controller.target.enqueue(request)
                    completer.b(null)
                } catch (e: RuntimeException) {
                    completer.d(e)
                }
                return
            }
            9 -> {
                val controller = first as PipelineController
                val runningTask = second as Runnable
                val idleTask = third as Runnable
                if (controller.running) {
                    runningTask.run()
                } else {
                    idleTask.run()
                }
                return
            }
            10 -> {
                release()
                return
            }
            11 -> {
                val task = first as SessionTask
                val name = second as String?
                val event = third as SessionEvent
                val info = task.owner.value as SessionInfo
                val registry = info.registry
                // The name is set even when the event has no group.
                info.name = name
                val group = event.group
                // A group is stored under the event's index and the registry is marked dirty;
                // refresh runs whether or not a group was stored.
                if (group != null) {
                    val table = registry.table
                    val index = event.index
                    table.store.byIndex.put(index, group)
                    registry.dirty = true
                }
                registry.refresh()
                return
            }
            12 -> {
                val writer = first as StreamWriter
                val bytes = second as ByteArray?
                try {
                    // Exceptions from the write are caught and dropped, so a failed write ends the
                    // task without an error.
                    writer.output.write(bytes)
                } catch (e: Exception) {
                }
                return
            }
            13 -> {
                val container = first as ViewGroup
                val view = second as View?
                val effect = third as androidx.fragment.app.e_2
                // The view's transition is ended before the call on effect.
                container.endViewTransition(view)
                effect.c.a.c(effect)
                return
            }
            14 -> {
                val incoming = first as androidx.fragment.app.I0_2
                val outgoing = second as androidx.fragment.app.I0_2
                val transaction = third as androidx.fragment.app.n_2
                val inFragment: androidx.fragment.app.I_2 = incoming.c
                val outFragment: androidx.fragment.app.I_2 = outgoing.c
                val isPop = transaction.o
                // The transaction's o flag chooses whose enter transition callback is requested:
                // the outgoing fragment's when set, the incoming one's otherwise.
                if (isPop) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
                return
            }
            15 -> {
                // Kinds 15 to 28 only cast the slots and forward them. The slot order differs per
                // kind; for example, kinds 26 and 27 take the plugin from third.
                CrashlyticsCore.i(second as CrashlyticsCore, first as Throwable, third as Map<String, String>)
                return
            }
            16 -> {
                SessionManager.a(first as SessionManager, second as Context, third as PerfSession)
                return
            }
            17 -> {
                TransportManager.f(first as TransportManager, second as GaugeMetric, third as ApplicationProcessState)
                return
            }
            18 -> {
                TransportManager.c(first as TransportManager, second as TraceMetric, third as ApplicationProcessState)
                return
            }
            19 -> {
                TransportManager.d(
                    first as TransportManager,
                    second as NetworkRequestMetric,
                    third as ApplicationProcessState
                )
                return
            }
            20 -> {
                ConfigGetParameterHandler.a(
                    first as BiConsumer<String, ConfigContainer>,
                    second as String,
                    third as ConfigContainer
                )
                return
            }
            21 -> {
                FlutterFirebaseAnalyticsPlugin.v(
                    first as FlutterFirebaseAnalyticsPlugin,
                    second as String,
                    third as TaskCompletionSource<Void>
                )
                return
            }
            22 -> {
                FlutterFirebaseCorePlugin.n(
                    first as FlutterFirebaseCorePlugin,
                    second as FirebaseApp,
                    third as TaskCompletionSource<Void>
                )
                return
            }
            23 -> {
                FlutterFirebaseCrashlyticsPlugin.d(
                    first as FlutterFirebaseCrashlyticsPlugin,
                    second as Map<String, Any>,
                    third as TaskCompletionSource<Void>
                )
                return
            }
            24 -> {
                FlutterFirebaseCrashlyticsPlugin.a(
                    first as FlutterFirebaseCrashlyticsPlugin,
                    second as TaskCompletionSource<Void>,
                    third as FirebaseApp
                )
                return
            }
            25 -> {
                FlutterFirebaseMessagingPlugin.p(
                    first as FlutterFirebaseMessagingPlugin,
                    second as Map<String, Any>,
                    third as TaskCompletionSource<Void>
                )
                return
            }
            26 -> {
                FlutterFirebasePerformancePlugin.g(
                    first as String,
                    second as Reply,
                    third as FlutterFirebasePerformancePlugin
                )
                return
            }
            27 -> {
                FlutterFirebasePerformancePlugin.e(
                    first as HttpMetricOptions,
                    second as Reply,
                    third as FlutterFirebasePerformancePlugin
                )
                return
            }
            28 -> {
                WebViewClientProxyApi.WebViewClientImpl.e(
                    first as WebViewClientProxyApi.WebViewClientImpl,
                    second as WebView,
                    third as WebResourceRequest
                )
                return
            }
            else -> {
                // Any kind outside 0 to 28 lands here and must carry a WebViewClientImpl, a
                // WebView and a ClientCertRequest.
                WebViewClientProxyApi.WebViewClientImpl.s(
                    first as WebViewClientProxyApi.WebViewClientImpl,
                    second as WebView,
                    third as ClientCertRequest
                )
                return
            }
        }
    }
}
