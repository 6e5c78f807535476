/*
 * Holds a back handler, its host and an int kind, all set once in the constructor and never
 * changed.
 */
package activity;

/** Lifecycle observer tying a back handler to its host. */
public final class BackObserver {
    public final int kind;
    public final BackHandler handler;
    public final HostActivity host;

    public BackObserver(int kind, BackHandler handler, HostActivity host) {
        this.kind = kind;
        this.handler = handler;
        this.host = host;
    }
}
