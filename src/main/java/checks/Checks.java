/*
 * Precondition helpers: each one throws IllegalArgumentException or IllegalStateException with no
 * message when its condition is false, and does nothing otherwise.
 */
package checks;

/** Argument and state preconditions. */
public final class Checks {
    private Checks() {}

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
