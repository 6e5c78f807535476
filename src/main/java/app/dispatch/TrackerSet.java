/*
 * Creates its PlaybackSession once, in the constructor, from the MediaMetricsManager system
 * service, and keeps that same session for the object's whole life.
 */
package app.dispatch;

import android.content.Context;
import android.media.metrics.MediaMetricsManager;
import android.media.metrics.PlaybackSession;

/** Reports playback metrics to a playback session of the Context's MediaMetricsManager. */
public final class TrackerSet {
    public final PlaybackSession playbackSession;

    public TrackerSet(Context context) {
        playbackSession = context.getSystemService(MediaMetricsManager.class).createPlaybackSession();
    }
}
