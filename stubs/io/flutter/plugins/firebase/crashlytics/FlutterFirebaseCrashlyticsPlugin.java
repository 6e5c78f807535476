// Stand-in for the crash-reporting plug-in: takes up its arguments or app and completes the task.
package io.flutter.plugins.firebase.crashlytics;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import java.util.Map;

public class FlutterFirebaseCrashlyticsPlugin {
    public Map<String, Object> arguments;
    public FirebaseApp app;

    public static void d(FlutterFirebaseCrashlyticsPlugin plugin, Map<String, Object> arguments, TaskCompletionSource<Void> source) {
        plugin.arguments = arguments;
        source.setResult(null);
    }

    public static void a(FlutterFirebaseCrashlyticsPlugin plugin, TaskCompletionSource<Void> source, FirebaseApp app) {
        plugin.app = app;
        source.setResult(null);
    }
}
