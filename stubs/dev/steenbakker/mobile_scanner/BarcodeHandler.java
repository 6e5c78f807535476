// Stand-in for the scanner plug-in's event stream handler: passes events to its sink.
package dev.steenbakker.mobile_scanner;

import java.util.Map;

public final class BarcodeHandler {
    /** Receives the scanner's events and errors. */
    public interface EventSink {
        void success(Object event);

        void error(String message);
    }

    public final EventSink sink;

    public BarcodeHandler(EventSink sink) {
        this.sink = sink;
    }

    public static void b(BarcodeHandler handler, Map barcode) {
        handler.sink.success(barcode);
    }
}
