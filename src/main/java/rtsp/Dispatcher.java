/*
 * Drives one RTSP session. start() sends OPTIONS, and Composite.onDescribeResponse fills tracks
 * from the DESCRIBE answer. Each setupNextTrack call then SETUPs the next track, and the call
 * after the last track sends PLAY. All requests go out through messageSender, and the mutable
 * fields are the session state that the responses update.
 */
package rtsp;

import android.net.Uri;
import android.util.SparseArray;

import app.dispatch.RtspExchange;

import auth.Credentials;

import collect.KeyValues;

import java.io.OutputStream;
import java.util.ArrayList;

import session.SessionException;
import session.SessionListener;

/**
 * The RTSP client of one stream. State: 0 initial, 1 set up, 2 playing. start() sends OPTIONS;
 * each incoming message goes to DispatchTask kind 16 with a Composite whose owner is this.
 */
public final class Dispatcher {
    public final RtspExchange messageSender = new RtspExchange(this);
    public final SparseArray pendingRequests = new SparseArray();
    public final MessageChannel channel;
    public final String userAgent;
    public final SessionListener sessionListener;
    public final PlaybackListener playbackListener;
    /** The control Uris of the described tracks; nextTrack is the next one to set up. */
    public final ArrayList<Uri> tracks = new ArrayList<>();
    public int nextTrack;
    public Uri uri;
    public Credentials credentials;
    public RtspParsing.AuthInfo authInfo;
    public boolean authRetried;
    public int state;
    /**
     * Null until a session exists; setupNextTrack and KeepAliveMonitor send it as the request's
     * session.
     */
    public String sessionId;
    /**
     * The 60000 ms default matches the fallback in RtspParsing.parseSessionHeader for a Session
     * header without a timeout.
     */
    public long sessionTimeoutMs = 60000;
    /**
     * Starts at the unset marker, one above Long.MIN_VALUE; for any other value,
     * Composite.onPauseResponse plays from that position after PAUSE.
     */
    public long pendingSeekPositionUs = -9223372036854775807L;
    public KeepAliveMonitor keepAliveMonitor;

    public Dispatcher(Uri uri, String userAgent, OutputStream output, SessionListener sessionListener, PlaybackListener playbackListener) {
        this.uri = uri;
        this.userAgent = userAgent;
        this.channel = new MessageChannel(output);
        this.sessionListener = sessionListener;
        this.playbackListener = playbackListener;
        credentials = RtspParsing.parseCredentials(uri);
    }

    public void start() {
        // Method 4 is OPTIONS in RtspParsing's numbering, sent with no session and no extra
        // headers.
        messageSender.send(messageSender.request(4, null, KeyValues.EMPTY, uri));
    }

    /** SETUP of the next track over interleaved TCP channels, or PLAY from 0 once all are set up. */
    public void setupNextTrack() {
        // False once every described track is set up; with zero tracks, the first call goes
        // straight to PLAY.
        if (nextTrack < tracks.size()) {
            // Track n takes channels 2n and 2n+1, so the third track (n = 2) gets
            // "interleaved=4-5".
            String transport = "RTP/AVP/TCP;unicast;interleaved=" + 2 * nextTrack + "-" + (2 * nextTrack + 1);
            // Method 10 is SETUP, sent to the track's control Uri; the post-increment advances
            // nextTrack for the next call.
            messageSender.send(messageSender.request(10, sessionId, KeyValues.of(1, new Object[]{"Transport", transport}, null), tracks.get(nextTrack++)));
        } else {
            // Method 6 is PLAY, sent to the session Uri; startAt(0) formats the range
            // "npt=0.000-".
            messageSender.send(messageSender.request(6, sessionId, KeyValues.of(1, new Object[]{"Range", TimeRange.startAt(0)}, null), uri));
        }
    }

    /** Hands the error to both listeners. */
    public static void notifyError(Dispatcher dispatcher, SessionException error) {
        // The session listener gets the message and the error first, then the playback listener
        // gets the same exception.
        dispatcher.sessionListener.onFailure(error.getMessage(), error);
        dispatcher.playbackListener.onPlaybackError(error);
    }
}
