// Stand-in for the performance SDK's trace metric message: a named trace.
package com.google.firebase.perf.v1;

public final class TraceMetric {
    private final String name;

    TraceMetric(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String name;

        /**
         * setName takes null here, unlike the protobuf builder, which throws NullPointerException.
         */
        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public TraceMetric build() {
            return new TraceMetric(name);
        }
    }
}
