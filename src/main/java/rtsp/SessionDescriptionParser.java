/*
 * Reads the body line by line, accepting \n or \r\n endings and skipping blank lines. Lines before
 * the first m= line only pass the format check. Each m= line closes the previous medium and opens
 * a new one, and later a= lines go into it as name/value pairs. The built list holds one MultiMap
 * per medium, in order.
 */
package rtsp;

import collect.EmptyTrackList;
import collect.TrackGroup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import parsing.MalformedDataException;

import values.MultiValue;

/**
 * Parses an SDP body. Every line must be "x=value"; session lines are checked only. Each medium
 * becomes a MultiMap: "m" holds its media line and each a= attribute its value (as "control").
 */
public final class SessionDescriptionParser {
    /**
     * Requires one lowercase letter, '=' and at most one space, so "a=control:track1" gives "a"
     * and "control:track1".
     */
    private static final Pattern LINE = Pattern.compile("([a-z])=\\s?(.*)");

    private SessionDescriptionParser() {}

    public static EmptyTrackList parse(String body) throws MalformedDataException {
        TrackGroup media = new TrackGroup(2);
        MultiValue medium = null;
        // The split drops trailing empty strings, and any blank line that is left is skipped
        // below.
        for (String line : body.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            Matcher matcher = LINE.matcher(line);
            if (!matcher.matches()) {
                throw MalformedDataException.create("Malformed SDP line: " + line, null);
            }
            String type = matcher.group(1);
            String value = matcher.group(2);
            if (type.equals("m")) {
                // The previous medium is complete once the next m= line appears.
                if (medium != null) {
                    media.add(medium.build());
                }
                medium = new MultiValue(4);
                medium.add("m", value);
            } else if (medium != null && type.equals("a")) {
                int colon = value.indexOf(':');
                medium.add(colon < 0 ? value : value.substring(0, colon), colon < 0 ? "" : value.substring(colon + 1));
            }
        }
        // The last medium has no following m= line, so it is added here.
        if (medium != null) {
            media.add(medium.build());
        }
        return media.build();
    }
}
