// Stand-in for the analytics plug-in: sets the user id and completes the task.
package io.flutter.plugins.firebase.analytics;

import com.google.android.gms.tasks.TaskCompletionSource;

public class FlutterFirebaseAnalyticsPlugin {
    public String userId;

    public static void v(FlutterFirebaseAnalyticsPlugin plugin, String id, TaskCompletionSource<Void> source) {
        plugin.userId = id;
        source.setResult(null);
    }
}
