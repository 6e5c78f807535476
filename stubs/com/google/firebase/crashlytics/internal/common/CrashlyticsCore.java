// Stand-in for the crash reporter's core: records a non-fatal error with its custom keys.
package com.google.firebase.crashlytics.internal.common;

import java.util.Map;

public class CrashlyticsCore {
    public Throwable error;
    public Map<String, String> keys;

    public static void i(CrashlyticsCore core, Throwable error, Map<String, String> keys) {
        core.error = error;
        core.keys = keys;
    }
}
