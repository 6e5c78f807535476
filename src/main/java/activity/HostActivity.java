/*
 * Each host creates one Lifecycle, and getLifecycle always returns that same instance.
 */
package activity;

/** A host whose lifecycle takes observers. */
public class HostActivity {
    private final Lifecycle lifecycle = new Lifecycle();

    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
