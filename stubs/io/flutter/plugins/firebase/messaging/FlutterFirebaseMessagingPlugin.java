// Stand-in for the messaging plug-in: takes up its arguments and completes the task.
package io.flutter.plugins.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.Map;

public class FlutterFirebaseMessagingPlugin {
    public Map<String, Object> arguments;

    public static void p(FlutterFirebaseMessagingPlugin plugin, Map<String, Object> arguments, TaskCompletionSource<Void> source) {
        plugin.arguments = arguments;
        source.setResult(null);
    }
}
