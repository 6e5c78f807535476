/*
 * Stamps events with the device's elapsed realtime and fans them out to every registered listener.
 * Callers first build an EventTime with eventTime, then pass it with an id and an event to
 * sendEvent, which calls each listener in turn on the calling thread. The listener list is
 * copy-on-write, so listeners can be added or removed while an event is being delivered without
 * disturbing that loop.
 */
package app.dispatch;

import android.os.SystemClock;
import format.Format;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import tracking.PeriodQueue;

/** Sends the player's analytics events, each with its event time and id, to the listeners. */
public final class AnalyticsCollector {
    public final PeriodQueue periodQueue = new PeriodQueue();
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onEvent(EventTime time, int id, AnalyticsEvent event);
    }

    /** When an event happened and in which media period. */
    public static final class EventTime {
        public final long realtimeMs;
        public final Format period;

        EventTime(long realtimeMs, Format period) {
            this.realtimeMs = realtimeMs;
            this.period = period;
        }
    }

    public EventTime eventTime(Format period) {
        return new EventTime(SystemClock.elapsedRealtime(), period);
    }

    public void sendEvent(EventTime time, int id, AnalyticsEvent event) {
        for (Listener listener : listeners) {
            listener.onEvent(time, id, event);
        }
    }
}
