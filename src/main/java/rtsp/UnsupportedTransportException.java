/*
 * A SessionException with only a message, which Dispatcher.notifyError can hand to both listeners.
 */
package rtsp;

import session.SessionException;

/** The server refused the transport that SETUP asked for. */
public final class UnsupportedTransportException extends SessionException {
    public UnsupportedTransportException(String message) {
        super(message);
    }
}
