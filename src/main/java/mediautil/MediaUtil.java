/*
 * Converts by integer division, which truncates toward zero: 1999 us becomes 1 ms, and -1999 us
 * becomes -1 ms.
 */
package mediautil;

/** Shared media time conversions. */
public final class MediaUtil {
    private MediaUtil() {}

    /** Microseconds to milliseconds; the unset time (Long.MIN_VALUE + 1) and the end-of-source time (Long.MIN_VALUE) stay as they are. */
    public static long usToMs(long timeUs) {
        return timeUs == Long.MIN_VALUE + 1 || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }
}
