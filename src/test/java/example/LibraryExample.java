/*
 * Runs the public API from start to finish and prints what happens. An RTSP Dispatcher writes its
 * requests into a buffer while canned responses are fed back through DispatchTask kind 16, and
 * then a SubtitleTimeline is built from three cues and queried. The failure and playback callbacks
 * only print, so the output shows which stage was reached.
 */
package example;

import android.net.Uri;

import app.dispatch.DispatchTask;
import app.runner.SubtitleTimeline;

import collect.ArrayFrozenList;
import collect.EmptyTrackList;
import collect.TrackList;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rtsp.Dispatcher;
import rtsp.PlaybackListener;

import session.SessionException;

import shared.Composite;

import text.TimedCues;

/** The library's example, run under Robolectric by the README's command; not part of the tests. */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    private static final String OK = "RTSP/1.0 200 OK";

    @Test
    public void run() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Dispatcher dispatcher = new Dispatcher(Uri.parse("rtsp://host/stream"), "example", out,
                (message, cause) -> System.out.println("failure: " + message), new PlaybackListener() {
                    public void onPlaybackStarted(long startMs, TrackList trackInfo) {
                        System.out.println("playback started at " + startMs + " ms");
                    }

                    public void onPlaybackError(SessionException error) {
                        System.out.println("error: " + error.getMessage());
                    }
                });
        Composite callback = new Composite(null, null, 0, false);
        // owner must point at the dispatcher before any response is fed, because the callback
        // hands responses on to it.
        callback.owner = dispatcher;
        dispatcher.start();
        // The responses follow the request order OPTIONS, DESCRIBE, two SETUPs and PLAY, and each
        // CSeq matches its request, counting up from 0.
        String[][] responses = {
            {OK, "CSeq: 0", "Public: OPTIONS, DESCRIBE, SETUP, PLAY", "", ""},
            {OK, "CSeq: 1", "", "v=0", "m=video 0 RTP/AVP 96", "a=control:track1", "m=audio 0 RTP/AVP 97", "a=control:track2"},
            {OK, "CSeq: 2", "Session: s1;timeout=30", "Transport: RTP/AVP/TCP;interleaved=0-1", "", ""},
            {OK, "CSeq: 3", "Session: s1;timeout=30", "Transport: RTP/AVP/TCP;interleaved=2-3", "", ""},
            {OK, "CSeq: 4", "Range: npt=2.500-", "", ""}};
        for (String[] response : responses) {
            new DispatchTask(16, callback, new EmptyTrackList(response)).run();
        }
        // CRLF line endings are printed as plain newlines.
        System.out.println("written to the channel:\n" + out.toString().replace("\r\n", "\n"));

        SubtitleTimeline timeline = new SubtitleTimeline(new ArrayList<>());
        String[] texts = {"Hello", "world", "bye"};
        long[][] times = {{0, 5}, {10, 15}, {20, 25}};
        for (int i = 0; i < 3; i++) {
            timeline.addCue(new TimedCues(new ArrayFrozenList(new Object[]{texts[i]}), times[i][0], times[i][1]), 0);
        }
        // At 3 the first cue is active, at 7 no cue is active, and at 12 the second cue is active;
        // at 30, past every cue, the next event is Long.MIN_VALUE.
        for (long time : new long[]{3, 7, 12, 30}) {
            System.out.println("at " + time + ": cues " + timeline.cuesAt(time) + ", next event " + timeline.nextEventTime(time));
        }
    }
}
