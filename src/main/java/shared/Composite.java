/*
 * Which fields matter depends on the role the object was built for. As the Dispatcher callback,
 * owner must be set to the Dispatcher before onDescribeResponse or onPauseResponse runs, since
 * both cast it. A described response carries RtspHeaders in first and the media list in second.
 * onDescribeResponse fills the Dispatcher's tracks and starts the SETUP chain, and onPauseResponse
 * resumes at a pending seek.
 */
package shared;

import android.net.Uri;

import collect.KeyValues;
import collect.MultiMap;
import collect.TrackList;

import decoder.DecoderStats;

import java.util.List;
import java.util.function.Consumer;

import rtsp.Dispatcher;
import rtsp.RtspHeaders;
import rtsp.RtspParsing;
import rtsp.TimeRange;

/**
 * One class for several small roles, told apart by how it is built: the RTSP client's message
 * callback (owner is its Dispatcher), a described response (headers, session description), the
 * evaluator's input, and the publishing of decoder statistics.
 */
public final class Composite {
    /**
     * Not final, unlike the other fields, so it can be set after construction.
     */
    public Object owner;
    public final Object first;
    public final Object second;
    public final int kind;
    public final boolean flag;

    public Composite(Object first, Object second, int kind, boolean flag) {
        this.first = first;
        this.second = second;
        this.kind = kind;
        this.flag = flag;
    }

    /** DESCRIBE answered (first: headers, second: media list): each track's control Uri is set up in turn. */
    public void onDescribeResponse(Composite described) {
        Dispatcher dispatcher = (Dispatcher) owner;
        String contentBase = ((RtspHeaders) described.first).get("Content-Base");
        // Content-Base wins over the request Uri as the base for relative control values.
        Uri base = contentBase != null ? Uri.parse(contentBase) : dispatcher.uri;
        for (Object medium : (List) described.second) {
            TrackList control = ((MultiMap) medium).get("control");
            dispatcher.tracks.add(control.isEmpty() ? base : RtspParsing.resolve(base, (String) control.get(0)));
        }
        // All tracks must be added first, because setupNextTrack sends PLAY as soon as nextTrack
        // reaches their count.
        dispatcher.setupNextTrack();
    }

    /** PAUSE answered: back to state 1, and a pending seek is played from. */
    public void onPauseResponse() {
        Dispatcher dispatcher = (Dispatcher) owner;
        dispatcher.state = 1;
        // The unset marker means no seek is pending, so the session stays in state 1 without a
        // PLAY.
        if (dispatcher.pendingSeekPositionUs != -9223372036854775807L) {
            // Method 6 is PLAY from the seek position, so 2500000 µs is sent as "npt=2.500-".
            dispatcher.messageSender.send(dispatcher.messageSender.request(6, dispatcher.sessionId, KeyValues.of(1, new Object[]{"Range", TimeRange.startAt(dispatcher.pendingSeekPositionUs)}, null), dispatcher.uri));
        }
    }

    /** Hands the decoder statistics to each listener. */
    public static void publish(List<Consumer<Object>> listeners, DecoderStats stats) {
        // Listeners are called in list order, each with the same stats object.
        for (Consumer<Object> listener : listeners) {
            listener.accept(stats);
        }
    }
}
