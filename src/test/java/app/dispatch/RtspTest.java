/*
 * Plays a full RTSP exchange against Dispatcher with the connection held in memory. Requests are
 * written to out and read back by sent, while feed pushes response lines through DispatchTask kind
 * 16 into a Composite whose owner is the dispatcher. The test class acts as both listeners and
 * turns failures, playback start and playback errors into strings in events. start must run before
 * feed so that callback.owner points at the current dispatcher.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import collect.EmptyTrackList;
import collect.KeyValues;
import collect.TrackList;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rtsp.Dispatcher;
import rtsp.PlaybackListener;

import session.SessionException;
import session.SessionListener;

import shared.Composite;

@RunWith(RobolectricTestRunner.class)
public class RtspTest implements SessionListener, PlaybackListener {
    private static final String OK = "RTSP/1.0 200 OK";
    private final List<String> events = new ArrayList<>();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Dispatcher dispatcher;
    /**
     * Only owner is set later, to the dispatcher under test.
     */
    private final Composite callback = new Composite(null, null, 0, false);

    public void onFailure(String message, Throwable cause) {
        // Records the message, followed by the cause's simple class name when there is a cause,
        // for example "OPTIONS 401 SessionException".
        events.add(message + (cause == null ? "" : " " + cause.getClass().getSimpleName()));
    }

    public void onPlaybackStarted(long startMs, TrackList trackInfo) {
        events.add("started " + startMs + " " + trackInfo.size());
    }

    public void onPlaybackError(SessionException error) {
        events.add("error " + error.getMessage());
    }

    private void start(String uri) {
        dispatcher = new Dispatcher(Uri.parse(uri), "ua", out, this, this);
        callback.owner = dispatcher;
        dispatcher.start();
    }

    private void feed(String... lines) {
        new DispatchTask(16, callback, new EmptyTrackList(lines)).run();
    }

    /**
     * Returns everything written since the last call and then clears the buffer, so each assertion
     * sees only the newest request.
     */
    private String sent() {
        String text = out.toString();
        out.reset();
        return text;
    }

    @Test
    public void exchange() {
        start("rtsp://host/s");
        assertEquals("OPTIONS rtsp://host/s RTSP/1.0\r\nCSeq: 0\r\nUser-Agent: ua\r\n\r\n", sent());
        // Blank lines close the headers and the body.
        feed(OK, "CSeq: 0", "Public: OPTIONS, DESCRIBE, SETUP, PLAY", "", "");
        assertEquals("DESCRIBE rtsp://host/s RTSP/1.0\r\nCSeq: 1\r\nUser-Agent: ua\r\nAccept: application/sdp\r\n\r\n", sent());
        feed(OK, "cseq: 1", "Content-Base: rtsp://host/s/", "", "v=0", "m=video 0 RTP/AVP 96", "a=control:trackID=1", "m=audio 0 RTP/AVP 97", "a=control:rtsp://a/1");
        assertEquals("SETUP rtsp://host/s/trackID=1 RTSP/1.0\r\nCSeq: 2\r\nUser-Agent: ua\r\nTransport: RTP/AVP/TCP;unicast;interleaved=0-1\r\n\r\n", sent());
        feed(OK, "CSeq: 2", "Session: abc;timeout=10", "Transport: t", "", "");
        // The second SETUP sends the session id without its timeout parameter and uses the next
        // pair of interleaved channels, 2-3.
        assertEquals("SETUP rtsp://a/1 RTSP/1.0\r\nCSeq: 3\r\nUser-Agent: ua\r\nSession: abc\r\nTransport: RTP/AVP/TCP;unicast;interleaved=2-3\r\n\r\n", sent());
        feed(OK, "CSeq: 3", "Session: abc;timeout=10", "Transport: t", "", "");
        assertEquals("PLAY rtsp://host/s RTSP/1.0\r\nCSeq: 4\r\nUser-Agent: ua\r\nSession: abc\r\nRange: npt=0.000-\r\n\r\n", sent());
        // npt=1.500 becomes 1500 ms, and both tracks are counted, which gives "started 1500 2".
        feed(OK, "CSeq: 4", "Range: npt=1.500-", "RTP-Info: url=trackID=1;seq=5,url=rtsp://a/1;seq=9", "", "");
        assertEquals(List.of("started 1500 2"), events);
        // Advancing the main looper by five seconds makes the dispatcher send another OPTIONS with
        // the next sequence number, 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(sent().startsWith("OPTIONS rtsp://host/s RTSP/1.0\r\nCSeq: 5\r\n"));
    }

    @Test
    public void authAndRedirects() {
        start("rtsp://u:p@host/s");
        sent();
        // When the server offers both Basic and Digest challenges, the retry answers with Digest.
        feed("RTSP/1.0 401 Unauthorized", "CSeq: 0", "WWW-Authenticate: Basic realm=\"r\"", "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\"", "", "");
        assertEquals("OPTIONS rtsp://host/s RTSP/1.0\r\nCSeq: 1\r\nUser-Agent: ua\r\nAuthorization: Digest username=\"u\", realm=\"r\", nonce=\"n\", uri=\"rtsp://host/s\", response=\"b91bac7456873b79b7f667e1cb9db5c4\"\r\n\r\n", sent());
        // A second 401 is reported twice: as a failure with a SessionException cause and as a
        // playback error.
        feed("RTSP/1.0 401 Unauthorized", "CSeq: 1", "", "");
        // After the restart, numbering goes on from CSeq 2 rather than starting again at 0.
        dispatcher.start();
        // A 301 takes over the credentials from the new location and continues with DESCRIBE on
        // that location, with the credentials stripped from the URI.
        feed("RTSP/1.0 301 Moved", "CSeq: 2", "Location: rtsp://v:w@new/s", "", "");
        assertEquals("v", dispatcher.credentials.username);
        assertTrue(sent().contains("DESCRIBE rtsp://new/s RTSP/1.0\r\nCSeq: 3\r\n"));
        // A 302 with no Location header ends in the failure "Redirection without new location."
        // with no cause.
        feed("RTSP/1.0 302 Moved", "CSeq: 3", "", "");
        assertEquals(List.of("OPTIONS 401 SessionException", "error OPTIONS 401", "Redirection without new location."), events);
    }

    @Test
    public void otherMessages() {
        start("rtsp://host/s");
        RtspExchange sender = dispatcher.messageSender;
        // Method code 10 yields SETUP, as the expected failures show; the first request asks for a
        // transport without TCP and the second asks for TCP.
        sender.send(sender.request(10, null, KeyValues.of(1, new Object[]{"Transport", "RTP/AVP;unicast"}, null), dispatcher.uri));
        sender.send(sender.request(10, null, KeyValues.of(1, new Object[]{"Transport", "RTP/AVP/TCP"}, null), dispatcher.uri));
        // A 461 for the request without TCP is reported with UnsupportedTransportException, while
        // for the TCP request it is a plain SessionException.
        feed("RTSP/1.0 461 Unsupported Transport", "CSeq: 1", "", "");
        feed("RTSP/1.0 461 Unsupported Transport", "CSeq: 2", "", "");
        // A response with a CSeq that matches no request adds no event.
        feed(OK, "CSeq: 9", "", "");
        assertEquals(List.of("SETUP 461 UnsupportedTransportException", "error SETUP 461", "SETUP 461 SessionException", "error SETUP 461"), events);
        sent();
        // An incoming ANNOUNCE request is answered with 405, echoing its CSeq 7.
        feed("ANNOUNCE rtsp://host/s RTSP/1.0", "CSeq: 7", "", "");
        assertEquals("RTSP/1.0 405 Method Not Allowed\r\nCSeq: 7\r\nUser-Agent: ua\r\n\r\n", sent());
        // The counter now stands at 8, one past the incoming request's CSeq 7.
        assertEquals(8, sender.number);
        // A response without the closing blank lines is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> feed(OK, "CSeq: 0"));
    }
}
