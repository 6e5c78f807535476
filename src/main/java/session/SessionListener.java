/*
 * Dispatcher.notifyError calls onFailure with the error's message and the error itself.
 */
package session;

/** Told when the RTSP session cannot go on. */
public interface SessionListener {
    void onFailure(String message, Throwable cause);
}
