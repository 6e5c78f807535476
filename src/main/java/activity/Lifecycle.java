/*
 * Registration appends the observer to a public list, so duplicates are kept and the order is
 * registration order.
 */
package activity;

import java.util.ArrayList;
import java.util.List;

/** A host's lifecycle: keeps the observers registered with it. */
public final class Lifecycle {
    public final List<BackObserver> observers = new ArrayList<>();

    public void a(BackObserver observer) {
        observers.add(observer);
    }
}
