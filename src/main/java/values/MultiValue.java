/*
 * Gathers header values by name in a LinkedHashMap of TrackGroups. build() then freezes them into
 * a MultiMap whose keys keep first-appearance order and whose values keep add order. Names and
 * values are trimmed and names normalised, so "cseq" and " CSeq " land in one group.
 */
package values;

import collect.KeyValues;
import collect.MultiMap;
import collect.TrackGroup;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rtsp.RtspHeaders;

/**
 * A small holder of values. first is the value that its owners read. It also builds RTSP headers
 * (names normalized, in order of first appearance).
 */
public final class MultiValue {
    /**
     * Not part of the header groups; MediaTest stores a PlaylistTracker here.
     */
    public Object first;
    private final LinkedHashMap<String, TrackGroup> groups;

    public MultiValue(int capacity) {
        groups = new LinkedHashMap<>(capacity);
    }

    /** The headers of a message from this side: CSeq, User-Agent and, when there is one, Session. */
    public MultiValue(String userAgent, String sessionId, int cSeq) {
        // Capacity 3 fits the at most three headers added below.
        this(3);
        // CSeq is added first, so it leads the built headers; cSeq 5 becomes "5".
        add("CSeq", String.valueOf(cSeq));
        add("User-Agent", userAgent);
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public void add(String name, String value) {
        // A repeated name appends to its existing group rather than replacing it.
        groups.computeIfAbsent(RtspHeaders.normalize(name.trim()), k -> new TrackGroup(1)).add(value.trim());
    }

    /** Adds "Name: value" lines. */
    public void addLines(List lines) {
        for (Object line : lines) {
            String text = (String) line;
            int colon = text.indexOf(':');
            add(text.substring(0, colon), text.substring(colon + 1));
        }
    }

    public MultiMap build() {
        // Keys and built values alternate in one array, so n groups need 2n slots.
        Object[] keysAndValues = new Object[groups.size() * 2];
        int i = 0;
        for (Map.Entry<String, TrackGroup> entry : groups.entrySet()) {
            keysAndValues[i++] = entry.getKey();
            keysAndValues[i++] = entry.getValue().build();
        }
        // KeyValues.of gets the pair count and the interleaved array.
        return new MultiMap(KeyValues.of(groups.size(), keysAndValues, null));
    }
}
