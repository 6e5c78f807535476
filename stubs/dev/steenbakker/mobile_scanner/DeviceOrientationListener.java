// Stand-in for the scanner plug-in's orientation listener: passes orientations to its sink.
package dev.steenbakker.mobile_scanner;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public final class DeviceOrientationListener {
    public final BarcodeHandler.EventSink sink;

    public DeviceOrientationListener(BarcodeHandler.EventSink sink) {
        this.sink = sink;
    }

    public static void a(DeviceOrientationListener listener, PlatformChannel.DeviceOrientation orientation) {
        listener.sink.success(orientation);
    }
}
