/*
 * Construction wraps this holder in a RoutingListener and registers that listener with the
 * AudioRouting. Routing changes therefore arrive on the given Handler's thread, and the listener
 * passes this holder on with each one.
 */
package common;

import android.media.AudioRouting;
import android.os.Handler;
import audio.RoutingListener;
import refs.Ref;

/** Listens to an output's routing and applies routed devices on its Handler; routingListener is null once unregistered. */
public final class ExecutorHolder {
    public final Handler handler;
    public final Ref outputRef;
    public RoutingListener routingListener;

    public ExecutorHolder(AudioRouting routing, Handler handler, Ref outputRef) {
        this.handler = handler;
        this.outputRef = outputRef;
        routingListener = new RoutingListener(this);
        routing.addOnRoutingChangedListener(routingListener, handler);
    }
}
