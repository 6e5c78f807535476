/*
 * Releases run one at a time on a single executor thread, created lazily on the first release.
 * releaseLock guards both the executor and the pendingReleases count.
 */
package sink;

import android.media.AudioTrack;
import android.os.Handler;
import app.runner.TaskRunnable;
import audio.AudioListener;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Releases AudioTracks on one shared executor, which the last pending release shuts down.
public final class AudioReleaser {
    public static final Object releaseLock = new Object();
    public static int pendingReleases;
    public static ExecutorService releaseExecutor;

    public static void release(AudioTrack track, Handler handler, AudioListener listener) {
        synchronized (releaseLock) {
            // The executor is created under the lock, so concurrent first calls share one
            // executor.
            if (releaseExecutor == null) {
                releaseExecutor = Executors.newSingleThreadExecutor();
            }
            // The count is incremented under the same lock as the executor check, so every
            // submitted release is counted.
            pendingReleases++;
            releaseExecutor.execute(new TaskRunnable(track, handler, listener, 10));
        }
    }
}
