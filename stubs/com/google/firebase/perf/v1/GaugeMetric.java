// Stand-in for the performance SDK's gauge metric message.
package com.google.firebase.perf.v1;

public final class GaugeMetric {
}
