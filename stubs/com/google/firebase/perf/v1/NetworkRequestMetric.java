// Stand-in for the performance SDK's network request metric message.
package com.google.firebase.perf.v1;

public final class NetworkRequestMetric {
}
