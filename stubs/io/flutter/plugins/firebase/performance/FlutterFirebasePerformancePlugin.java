// Stand-in for the performance plug-in: keeps each new trace or HTTP metric and replies with its handle.
package io.flutter.plugins.firebase.performance;

import channels.Reply;
import java.util.ArrayList;
import java.util.List;

public class FlutterFirebasePerformancePlugin {
    public final List<Object> metrics = new ArrayList<>();

    public static void g(String traceName, Reply reply, FlutterFirebasePerformancePlugin plugin) {
        plugin.metrics.add(traceName);
        reply.success(plugin.metrics.size() - 1);
    }

    public static void e(HttpMetricOptions options, Reply reply, FlutterFirebasePerformancePlugin plugin) {
        plugin.metrics.add(options);
        reply.success(plugin.metrics.size() - 1);
    }
}
