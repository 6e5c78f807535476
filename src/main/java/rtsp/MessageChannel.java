/*
 * Serialises each message by joining its lines with CRLF, encoding them as UTF-8 and flushing at
 * once, so a whole message is written before send returns.
 */
package rtsp;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import joining.LineJoiner;

/** Writes each message, its lines joined by CRLF, to the output stream. */
public final class MessageChannel {
    private final OutputStream output;

    public MessageChannel(OutputStream output) {
        this.output = output;
    }

    public void send(List lines) {
        try {
            output.write(new LineJoiner(RtspParsing.CRLF).join(lines).getBytes(StandardCharsets.UTF_8));
            output.flush();
        } catch (IOException e) {
            // Rethrown unchecked so callers need no throws clause; the IOException stays as the
            // cause.
            throw new UncheckedIOException(e);
        }
    }
}
