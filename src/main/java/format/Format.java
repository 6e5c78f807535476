package format;

/** Base of the media formats and period ids. */
public class Format {
}
