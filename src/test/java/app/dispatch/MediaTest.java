/*
 * Robolectric tests that run DispatchTask directly, one kind number per behaviour, and check what
 * the targets produce. One shared got list collects every observation, whether from proxy report
 * calls, listeners or receivers. Each test compares got with the exact expected sequence, so order
 * and count both matter.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.util.ReflectionHelpers.*;

import android.media.*;
import android.media.metrics.*;
import android.net.Uri;
import android.os.*;
import audio.*;
import bundles.*;
import common.*;
import decoder.*;
import format.Format;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.*;
import loading.Evaluator;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import player.PlayerCore;
import playlists.*;
import refs.Ref;
import selection.Selection;
import shared.Composite;
import values.MultiValue;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    private final android.content.Context context = RuntimeEnvironment.getApplication();
    private final List<Object> got = new ArrayList<>();

    // Records each report call's event; getRoutedDevice answers device.
    private <T> T proxy(Class<T> type, Object device) {
        // A dynamic proxy for any interface: report* calls store their second argument,
        // getRoutedDevice returns device, and every other call returns null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getName().startsWith("report")) got.add(a[1]);
            return m.getName().equals("getRoutedDevice") ? device : null;
        }));
    }

    private void run(int kind, Object target, Object payload) {
        // Each call builds a fresh task, so no task state carries between runs.
        new DispatchTask(kind, target, payload).run();
    }

    @Test
    public void reportsMetrics() {
        // Registering the proxy as the media_metrics binder makes report calls land in got.
        ShadowServiceManager.addBinderService("media_metrics", IMediaMetricsManager.class, proxy(IMediaMetricsManager.class, null));
        var trackers = new TrackerSet(context);
        var error = new PlaybackErrorEvent.Builder().setException(new Exception()).build();
        Object[] events = {new NetworkEvent.Builder().build(), error, new PlaybackMetrics.Builder().build(), new PlaybackStateEvent.Builder().build()};
        // Kinds 0 to 3 each get their own event, and got must show them in that order.
        for (int k = 0; k < 4; k++) run(k, trackers, events[k]);
        // The two-argument constructor reports the error once more, so error appears twice in the
        // expected list.
        new DispatchTask(trackers, error).run();
        assertEquals(List.of(events[0], error, events[2], events[3], error), got);
    }

    @Test
    public void sendsAnalyticsAndStats() {
        var player = new PlayerCore();
        var analytics = player.analytics = new AnalyticsCollector();
        // The listener's first recorded value must be this same Format.
        analytics.periodQueue.readingId = new Format();
        // Each analytics event adds three entries: the period of the time value, the id and the
        // event type.
        analytics.listeners.add((time, id, event) -> got.addAll(List.of(time.period, id, event.type)));
        var dispatcher = new AudioEventDispatcher(new PlayerListener(player));
        // Kind 4 must yield exactly one analytics event, whose three values the first expected
        // entries fix.
        run(4, dispatcher, new DecoderCounters());
        // Added after kind 4 has run, so only the kind 5 stats reach got through the player
        // listeners.
        player.listeners.add(got::add);
        var stats = new DecoderStats();
        run(5, dispatcher, stats);
        // The last entry must equal the stats object given to kind 5.
        assertEquals(List.of(analytics.periodQueue.readingId, 1013, 17, stats), got);
    }

    @Test
    public void routingUpdatesCapabilities() {
        var device = AudioDeviceInfoBuilder.newBuilder().build();
        Object port = getField(device, "mPort");
        // Fills private port fields so the device offers formats 2 and 5, no channel masks and one
        // index mask.
        setField(port, "mFormats", new int[]{2, 5});
        setField(port, "mChannelMasks", new int[0]);
        // 63 sets six bits, and the expected capabilities carry 6.
        setField(port, "mChannelIndexMasks", new int[]{63});
        var receiver = new CapabilitiesReceiver(context, null, got::add);
        var holder = new ExecutorHolder(proxy(AudioRouting.class, null), new Handler(Looper.getMainLooper()), new Ref(new AudioOutput(receiver)));
        var listener = holder.routingListener;
        // With routingListener cleared, kind 7 must leave receiver.routedDevice null.
        holder.routingListener = null;
        run(7, holder, device);
        assertNull(receiver.routedDevice);
        // Restored so the kind 6 runs below see the listener.
        holder.routingListener = listener;
        // A routing whose routed device is null must add nothing to got.
        run(6, holder, proxy(AudioRouting.class, null));
        var routing = proxy(AudioRouting.class, device);
        run(6, holder, routing);
        // Running kind 6 twice with the same device still yields a single capabilities entry.
        run(6, holder, routing);
        // Work posted to the main looper runs only when it is idled, so the assertion must come
        // after this.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(new AudioCapabilities(Set.of(2, 5), 6)), got);
    }

    @Test
    public void selectionNeedsConfig() {
        var owner = new ConfigOwner(new ConfigHandler());
        // Kind 8 must run without throwing, both with a Selection target and with a null target,
        // as long as the owner has a ConfigHandler.
        run(8, new Selection(List.of(1)), owner);
        run(8, null, owner);
        // A ConfigOwner without a handler makes kind 8 throw NullPointerException.
        Assert.assertThrows(NullPointerException.class, () -> run(8, null, new ConfigOwner(null)));
    }

    @Test
    public void loadsPlaylist() throws Exception {
        var file = Files.createTempFile("list", ".m3u");
        // The loaded entries must be exactly "a.ts" and "b.ts", with neither the #EXTM3U line nor
        // the blank line among them.
        Files.writeString(file, "#EXTM3U\na.ts\n\nb.ts\n");
        var uri = Uri.fromFile(file.toFile());
        var bundle = new PlaylistBundle(context, uri);
        var owner = new MultiValue(0);
        var tracker = new PlaylistTracker();
        owner.first = tracker;
        // The tracker in owner.first, with uri registered to bundle, is what kind 9 needs to load
        // this bundle.
        tracker.registry.bundles.put(uri, bundle);
        run(9, new PlaylistCallback(owner), new PlaylistRef(uri));
        assertEquals(List.of("a.ts", "b.ts"), bundle.entries);
        Files.writeString(file, "c.ts");
        // While loading is true, kind 10 only marks loadPending and keeps the two old entries.
        bundle.loading = true;
        run(10, bundle, uri);
        assertTrue(bundle.loadPending);
        assertEquals(2, bundle.entries.size());
        bundle.loading = false;
        // Once loading is false, kind 10 reloads, and the rewritten file's single entry replaces
        // the old ones.
        run(10, bundle, uri);
        assertEquals(List.of("c.ts"), bundle.entries);
    }

    @Test
    public void evaluatesInput() {
        var evaluator = new Evaluator(new double[]{2, 3});
        // The expected 32.0 equals 2·1 + 3·10, the dot product of the weights and the input held
        // in the Composite's first.
        run(14, evaluator, new Composite(new double[]{1, 10}, null, 0, false));
        // A delta of 0 demands an exact double match.
        assertEquals(32.0, evaluator.result.get(), 0);
    }
}
