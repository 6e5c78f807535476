// Stand-in for the engine's method channel; Result is implemented by its callers.
package io.flutter.plugin.common;

public final class MethodChannel {
    /**
     * Result has no notImplemented method here, unlike Flutter's MethodChannel.Result, which
     * declares it beside success and error.
     */
    public interface Result {
        void success(Object result);

        void error(String code, String message, Object details);
    }
}
