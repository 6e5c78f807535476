/*
 * finish sets a volatile flag, so once it has run, checkReady on any thread returns instead of
 * throwing IllegalStateException.
 */
package loading;

/** Tracks whether loading has finished. */
public final class Loader {
    private volatile boolean ready;

    public void finish() {
        ready = true;
    }

    public void checkReady() {
        if (!ready) {
            throw new IllegalStateException("Loading has not finished");
        }
    }
}
