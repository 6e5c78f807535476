/*
 * Immutable once built. method uses RtspParsing's 1-based numbering, so 10 is SETUP, and headers
 * holds the full set built for sending.
 */
package rtsp;

import android.net.Uri;

import collect.KeyValues;

/** A numbered request; extra holds the headers the caller asked for, kept for a retry. */
public final class RtspRequest {
    public final int method;
    public final Uri uri;
    public final RtspHeaders headers;
    public final KeyValues extra;

    public RtspRequest(int method, Uri uri, RtspHeaders headers, KeyValues extra) {
        this.method = method;
        this.uri = uri;
        this.headers = headers;
        this.extra = extra;
    }
}
