// Stand-in for the core plug-in: takes up the app and completes the task.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

public class FlutterFirebaseCorePlugin {
    public FirebaseApp app;

    public static void n(FlutterFirebaseCorePlugin plugin, FirebaseApp app, TaskCompletionSource<Void> source) {
        plugin.app = app;
        source.setResult(null);
    }
}
