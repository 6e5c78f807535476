package mediautil;

/** Shared media constants and conversions. */
public final class MediaUtil {
    /** Tag of the media library's informational log lines. */
    public static final String INFO = "MediaInfo";

    private MediaUtil() {}

    /** Microseconds to milliseconds; the unset time (Long.MIN_VALUE + 1) and the end-of-source time (Long.MIN_VALUE) stay as they are. */
    public static long usToMs(long timeUs) {
        return timeUs == Long.MIN_VALUE + 1 || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }
}
