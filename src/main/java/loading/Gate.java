/*
 * blocked is volatile, so a block call on one thread is seen by other threads that read it.
 */
package loading;

/** A gate that can be blocked; lock guards the work done behind it. */
public final class Gate {
    public final Object lock = new Object();
    public volatile boolean blocked;

    public void block() {
        blocked = true;
    }
}
