/*
 * Wraps a MultiMap that is built once from a MultiValue. Every lookup normalises the name first,
 * so "cseq" or "CSEQ" finds the values stored under "CSeq".
 */
package rtsp;

import collect.MultiMap;
import collect.TrackList;

import values.MultiValue;

/** The headers of an RTSP message, looked up by case-insensitive name. */
public final class RtspHeaders {
    private static final String[] NAMES = {"Accept", "Authorization", "CSeq", "Content-Base", "Location", "Public", "Range", "RTP-Info", "Session", "Transport", "User-Agent", "WWW-Authenticate"};
    public final MultiMap values;

    public RtspHeaders(MultiValue builder) {
        values = builder.build();
    }

    /** The known spelling of a header name, or the name as given. */
    public static String normalize(String name) {
        // A linear scan over twelve names; a name that is not in NAMES keeps its case and is
        // looked up as given.
        for (String known : NAMES) {
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }

    /** The first value of the header, or null. */
    public String get(String name) {
        TrackList found = values.get(normalize(name));
        // The values were already trimmed when MultiValue.add stored them.
        return found.isEmpty() ? null : (String) found.get(0);
    }
}
