/*
 * ExecutorHolder registers this listener. Each routing change builds a new kind-6 DispatchTask
 * with the holder and the router and runs it at once, on the thread the callback arrives on.
 */
package audio;

import android.media.AudioRouting;
import app.dispatch.DispatchTask;
import common.ExecutorHolder;

/** Hands each routing change of an audio output to its holder (kind 6). */
public final class RoutingListener implements AudioRouting.OnRoutingChangedListener {
    private final ExecutorHolder holder;

    public RoutingListener(ExecutorHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRoutingChanged(AudioRouting router) {
        new DispatchTask(6, holder, router).run();
    }
}
