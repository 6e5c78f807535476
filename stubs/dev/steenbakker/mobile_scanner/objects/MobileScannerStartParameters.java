// Stand-in for the scanner plug-in's start parameters, handed back when the camera starts.
package dev.steenbakker.mobile_scanner.objects;

public final class MobileScannerStartParameters {
}
