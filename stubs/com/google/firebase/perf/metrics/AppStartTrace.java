// Stand-in for the performance SDK's app-start trace: logs the trace metrics it builds.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.v1.TraceMetric;

import java.util.ArrayList;
import java.util.List;

public final class AppStartTrace {
    public final List<TraceMetric> logged = new ArrayList<>();

    public static void a(AppStartTrace trace, TraceMetric.Builder builder) {
        trace.logged.add(builder.build());
    }
}
