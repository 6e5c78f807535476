/*
 * A Runnable that sends OPTIONS (method 4) for the current session each time it runs. It then
 * reposts itself delayMs later on the main-looper handler, so it repeats until it is removed from
 * that handler.
 */
package rtsp;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.RtspExchange;

import collect.KeyValues;

/** Sends OPTIONS every delayMs on the main looper to keep the session alive. */
public final class KeepAliveMonitor implements Runnable {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean started;
    private final Dispatcher dispatcher;
    private final long delayMs;

    public KeepAliveMonitor(Dispatcher dispatcher, long delayMs) {
        this.dispatcher = dispatcher;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        RtspExchange sender = dispatcher.messageSender;
        // sessionId and uri are read at every run, so changes on the Dispatcher apply to the next
        // keep-alive.
        sender.send(sender.request(4, dispatcher.sessionId, KeyValues.EMPTY, dispatcher.uri));
        handler.postDelayed(this, delayMs);
    }
}
