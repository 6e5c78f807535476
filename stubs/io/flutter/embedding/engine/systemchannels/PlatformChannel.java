// Stand-in for the engine's platform channel and its device orientations.
package io.flutter.embedding.engine.systemchannels;

public final class PlatformChannel {
    public enum DeviceOrientation {
        PORTRAIT_UP,
        PORTRAIT_DOWN,
        LANDSCAPE_LEFT,
        LANDSCAPE_RIGHT
    }
}
