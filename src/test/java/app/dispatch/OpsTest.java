/*
 * Drives DispatchTask with different kind numbers and checks what each one does to its target. The
 * test class is itself the MethodChannel.Result and EventSink handed to the handlers, so every
 * success value or error message they report is appended to the shared got list, and the
 * assertions compare its order. The op helper builds an Operation whose current step has a chosen
 * id and state, which the queue test uses to set up running and waiting operations.
 */
package app.dispatch;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import activity.*;
import android.graphics.Typeface;
import com.bbflight.background_downloader.Callbacks;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.perf.config.DeviceCacheManager;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.ConfigUpdate;
import dev.steenbakker.mobile_scanner.*;
import dev.steenbakker.mobile_scanner.objects.MobileScannerStartParameters;
import downloads.StatusUpdate;
import flows.UpdateScope;
import fonts.FontRequestCallback;
import io.flutter.embedding.engine.systemchannels.PlatformChannel.DeviceOrientation;
import io.flutter.plugin.common.MethodChannel;
import java.util.*;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import loading.*;
import operations.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import replies.ReplyHolder;
import runner.GuardedRunner;
import values.MultiValue;

@RunWith(RobolectricTestRunner.class)
public class OpsTest implements MethodChannel.Result, BarcodeHandler.EventSink {
    /**
     * Collects every value or error message the handlers report back to this test, in the order
     * they arrive.
     */
    final List<Object> got = new ArrayList<>();
    public void success(Object o) { got.add(o); }
    /**
     * Both error forms keep only the message, so an error shows up in got as plain text, as the
     * expected "camera" entry does.
     */
    public void error(String c, String m, Object d) { got.add(m); }
    public void error(String m) { got.add(m); }

    /**
     * Builds one task and runs it at once on the calling thread; kind selects what DispatchTask
     * does with target and payload.
     */
    static void run(int kind, Object target, Object payload) {
        new DispatchTask(kind, target, payload).run();
    }

    /**
     * The operation is built with a null constructor argument, and its current step's state holds
     * the given StepState as its first value.
     */
    static Operation op(int id, StepState state, Runnable action) {
        Operation op = new Operation(null);
        op.currentStep = new Step(id, action);
        op.currentStep.state = new MultiValue(0);
        op.currentStep.state.first = state;
        return op;
    }

    @Test
    public void queueStartsOperations() {
        OperationQueue q = new OperationQueue();
        // earlier is already running, a is waiting, and b is in neither set, so the test covers
        // both a move out of waiting and the start of an operation the queue did not hold.
        Operation earlier = op(3, StepState.RUNNING, null), a = op(1, StepState.WAITING, null), b = op(2, StepState.RUNNING, null);
        q.running.add(earlier);
        q.waiting.add(a);
        q.stepsById.put(1, a.currentStep);
        q.stepsById.put(2, b.currentStep);
        // Kind 12 starts the given operation in the queue.
        run(12, q, a);
        run(12, q, b);
        assertEquals(new HashSet<>(asList(earlier, a, b)), q.running);
        assertTrue(q.waiting.isEmpty());
        // Afterwards the map holds ids 2 and 3 and no longer holds id 1, the step of the operation
        // that left waiting.
        assertEquals(new HashSet<>(asList(2, 3)), q.stepsById.keySet());
    }

    @Test
    public void guardedStepRunsThenBecomesCurrent() {
        Loader loader = new Loader();
        Gate gate = new Gate();
        GuardedRunner runner = new GuardedRunner(loader, gate);
        // The completion action records whether it runs while gate.lock is held and the gate is
        // blocked, and the final assertion expects true.
        Operation op = new Operation(() -> got.add(Thread.holdsLock(gate.lock) && gate.blocked));
        Step step = new Step(1, () -> got.add("action"));
        // Until the loader finishes, kind 13 refuses to run the guarded step and throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> run(13, runner, new DispatchTask(11, op, step)));
        loader.finish();
        run(13, runner, new DispatchTask(11, op, step));
        // When a step's action throws, the exception escapes and currentStep stays at the earlier
        // step, as the next assertion checks.
        assertThrows(RuntimeException.class, () -> run(11, op, new Step(2, () -> { throw new RuntimeException(); })));
        assertSame(step, op.currentStep);
        // The action's output comes before the completion record, so the step action runs first
        // and the operation's completion action runs after it.
        assertEquals(asList("action", true), got);
    }

    @Test
    public void callbacksPassValuesOn() throws Exception {
        MobileScannerHandler scanner = new MobileScannerHandler(this);
        Object list = new ArrayList<>();
        Object map = new HashMap<>();
        StatusUpdate update = new StatusUpdate("t", 3);
        MobileScannerStartParameters params = new MobileScannerStartParameters();
        // Callbacks reports through a static channel, which is pointed here at got.
        Callbacks.Companion.channel = got::add;
        run(15, new ReplyHolder(this), list);
        run(17, new FontRequestCallback(got::add), Typeface.DEFAULT);
        run(18, RuntimeEnvironment.getApplication(), update);
        run(24, new BarcodeHandler(this), map);
        run(25, new DeviceOrientationListener(this), DeviceOrientation.PORTRAIT_UP);
        run(26, scanner, list);
        run(27, new Exception("camera"), this);
        run(28, scanner, "denied");
        // The last expected entry is params, so kind -1 delivers params to this test's success
        // method.
        run(-1, this, params);
        assertEquals(asList(list, Typeface.DEFAULT, update, map, DeviceOrientation.PORTRAIT_UP, list, "camera", "denied", params), got);
        UserMetadata metadata = new UserMetadata();
        DeviceCacheManager cache = new DeviceCacheManager();
        AppStartTrace trace = new AppStartTrace();
        UpdateScope scope = new UpdateScope();
        ConfigUpdate change = new ConfigUpdate(Collections.singleton("k"));
        androidx.fragment.app.N_2 host = new androidx.fragment.app.N_2();
        // This second batch checks fields set on each target rather than values in got.
        run(19, metadata, list);
        run(20, cache, RuntimeEnvironment.getApplication());
        run(21, trace, TraceMetric.newBuilder().setName("start"));
        run(22, scope, change);
        run(23, host, new BackHandler());
        assertSame(list, metadata.rollouts);
        assertNotNull(cache.preferences);
        assertEquals("start", trace.logged.get(0).getName());
        // Blocks on the scope's channel to read back the ConfigUpdate that kind 22 sent into it.
        assertSame(change, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> scope.channel.receive(c)));
        // Kind 23 registers a lifecycle observer on host whose host field points back to host.
        assertSame(host, host.getLifecycle().observers.get(0).host);
    }
}
