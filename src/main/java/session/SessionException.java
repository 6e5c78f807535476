/*
 * The checked base for session failures, built either from a message or around a cause.
 */
package session;

/** A failure of the RTSP session. */
public class SessionException extends Exception {
    public SessionException(String message) {
        super(message);
    }

    public SessionException(Throwable cause) {
        super(cause);
    }
}
