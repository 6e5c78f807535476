// Stand-in for the performance SDK's transport: logs each metric with its app state.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import java.util.ArrayList;
import java.util.List;

public class TransportManager {
    public final List<Object[]> logged = new ArrayList<>();

    /**
     * Only appends the metric and state to logged, while the SDK's transport sends each metric for
     * upload.
     */
    public static void f(TransportManager manager, GaugeMetric metric, ApplicationProcessState state) {
        manager.logged.add(new Object[] {metric, state});
    }

    public static void c(TransportManager manager, TraceMetric metric, ApplicationProcessState state) {
        manager.logged.add(new Object[] {metric, state});
    }

    public static void d(TransportManager manager, NetworkRequestMetric metric, ApplicationProcessState state) {
        manager.logged.add(new Object[] {metric, state});
    }
}
