/*
 * Dispatcher.notifyError calls onPlaybackError after the session listener's onFailure has run.
 */
package rtsp;

import collect.TrackList;

import session.SessionException;

/** Told when playback starts and when the session reports an error. */
public interface PlaybackListener {
    void onPlaybackStarted(long startMs, TrackList trackInfo);

    void onPlaybackError(SessionException error);
}
