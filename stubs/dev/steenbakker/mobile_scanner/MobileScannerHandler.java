// Stand-in for the scanner plug-in's method handler: passes barcodes and errors to its sink or a Result.
package dev.steenbakker.mobile_scanner;

import dev.steenbakker.mobile_scanner.objects.MobileScannerStartParameters;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

public final class MobileScannerHandler {
    public final BarcodeHandler.EventSink sink;

    public MobileScannerHandler(BarcodeHandler.EventSink sink) {
        this.sink = sink;
    }

    public static void m(MobileScannerHandler handler, List barcodes) {
        handler.sink.success(barcodes);
    }

    public static void l(MethodChannel.Result result, Exception error) {
        result.error(error.getClass().getName(), error.getMessage(), null);
    }

    public static void g(MobileScannerHandler handler, String error) {
        handler.sink.error(error);
    }

    public static void n(MethodChannel.Result result, MobileScannerStartParameters parameters) {
        result.success(parameters);
    }
}
