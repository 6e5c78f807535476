/*
 * Holds only the start of an npt range, in microseconds. parse reads it from a Range value and
 * startAt formats one; DEFAULT starts at 0.
 */
package rtsp;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import parsing.MalformedDataException;

/** An npt range, as in "npt=10.5-20" or "npt=now-". */
public final class TimeRange {
    public static final TimeRange DEFAULT = new TimeRange(0);
    /**
     * Accepts "npt=" or "npt:", a start of "now" or decimal seconds, and an optional end that is
     * checked but not kept.
     */
    private static final Pattern NPT = Pattern.compile("npt[:=]\\s*(now|\\d+(?:\\.\\d*)?)\\s*-\\s*(\\d+(?:\\.\\d*)?)?");
    public final long startUs;

    private TimeRange(long startUs) {
        this.startUs = startUs;
    }

    public static TimeRange parse(String value) throws MalformedDataException {
        Matcher matcher = NPT.matcher(value);
        if (!matcher.matches()) {
            throw MalformedDataException.create("Unsupported range: " + value, null);
        }
        String start = matcher.group(1);
        // "now" counts as 0. "npt=10.5-20" gives 10500000, and the cast cuts the double toward
        // zero.
        return new TimeRange(start.equals("now") ? 0 : (long) (Double.parseDouble(start) * 1000000));
    }

    /** The Range value that plays from startUs, for example "npt=1.500-". */
    public static String startAt(long startUs) {
        // Three decimals keep millisecond precision, so 1234567 rounds to "npt=1.235-".
        return String.format(Locale.US, "npt=%.3f-", startUs / 1000000.0);
    }
}
