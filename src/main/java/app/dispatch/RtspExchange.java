/*
 * Builds RTSP requests for a client and writes them out, and also holds a parsed response. In the
 * client form, request stamps each request with the dispatcher's user agent, the session id and
 * the next CSeq. send records the request as pending under that CSeq and writes it as text lines
 * to the channel, and retry rebuilds the last sent request. The number field is shared state, and
 * each request call uses up one value of it.
 */
package app.dispatch;

import collect.KeyValues;
import collect.MultiMap;
import collect.TrackGroup;
import collect.TrackList;

import android.net.Uri;

import java.util.Iterator;

import rtsp.Dispatcher;
import rtsp.RtspHeaders;
import rtsp.RtspParsing;
import rtsp.RtspRequest;

import values.MultiValue;

/**
 * Either the client's sender (data is the Dispatcher, number the next CSeq) or a response
 * (number is the status, headers and data the body).
 */
public final class RtspExchange {
    public Object data;
    public int number;
    public Object headers;
    private RtspRequest last;

    public RtspExchange(Dispatcher dispatcher) {
        data = dispatcher;
    }

    public RtspExchange(int status, RtspHeaders headers, String body) {
        number = status;
        this.headers = headers;
        data = body;
    }

    /** A request under the next CSeq, with Authorization once a challenge and credentials exist. */
    public RtspRequest request(int method, String sessionId, KeyValues extra, Uri uri) {
        // Works only on an exchange built with the Dispatcher constructor; on a response, data
        // holds a String and this cast throws ClassCastException.
        Dispatcher dispatcher = (Dispatcher) data;
        // Credentials in the Uri are not sent on the request line.
        String userInfo = uri.getEncodedUserInfo();
        if (userInfo != null) {
            uri = Uri.parse(uri.toString().replace(userInfo + "@", ""));
        }
        // Post-increment, so this request uses the current number and the next request gets one
        // more; two calls starting at 0 use 0, then 1.
        MultiValue builder = new MultiValue(dispatcher.userAgent, sessionId, number++);
        TrackList keys = extra.keySet();
        for (int i = 0; i < keys.size(); i++) {
            builder.add((String) keys.get(i), (String) extra.get(keys.get(i)));
        }
        if (dispatcher.authInfo != null && dispatcher.credentials != null) {
            builder.add("Authorization", dispatcher.authInfo.authorization(dispatcher.credentials, method, uri));
        }
        return new RtspRequest(method, uri, new RtspHeaders(builder), extra);
    }

    /** Keeps the request pending by its CSeq and writes it to the channel. */
    public void send(RtspRequest request) {
        Dispatcher dispatcher = (Dispatcher) data;
        // Integer.parseInt throws NumberFormatException when the CSeq header is missing or not
        // numeric.
        dispatcher.pendingRequests.put(Integer.parseInt(request.headers.get("CSeq")), request);
        // Remembered so that retry can rebuild it; only the latest sent request is kept.
        last = request;
        TrackGroup lines = new TrackGroup(8);
        lines.add(RtspParsing.methodName(request.method) + " " + request.uri + " RTSP/1.0");
        MultiMap values = request.headers.values;
        Iterator keys = values.entries.keySet().iterate();
        while (keys.hasNext()) {
            Object key = keys.next();
            for (Object value : values.get(key)) {
                lines.add(key + ": " + value);
            }
        }
        // Two empty entries follow the headers, because RTSP ends the header section with an empty
        // line.
        lines.add("");
        lines.add("");
        dispatcher.channel.send(lines.build());
    }

    /** Sends the last request again under a new CSeq. */
    public void retry() {
        // Calling retry before any send throws NullPointerException because last is still null;
        // going through request gives the retry a fresh CSeq and a fresh Authorization header.
        send(request(last.method, ((Dispatcher) data).sessionId, last.extra, last.uri));
    }
}
