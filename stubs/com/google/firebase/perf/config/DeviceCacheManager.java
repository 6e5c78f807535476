// Stand-in for the performance SDK's device cache: opens its preferences from a Context.
package com.google.firebase.perf.config;

import android.content.Context;
import android.content.SharedPreferences;

public final class DeviceCacheManager {
    public SharedPreferences preferences;

    public static void a(DeviceCacheManager manager, Context context) {
        manager.preferences = context.getSharedPreferences("perf_cache", Context.MODE_PRIVATE);
    }
}
