/*
 * Puts the separator only between parts, so [a, b, c] with ", " gives "a, b, c", and an empty list
 * gives an empty string.
 */
package joining;

import java.util.List;

/** Joins parts with a separator. */
public final class LineJoiner {
    private final String separator;

    public LineJoiner(String separator) {
        this.separator = separator;
    }

    public String join(List parts) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            builder.append(i == 0 ? "" : separator).append(parts.get(i));
        }
        return builder.toString();
    }
}
