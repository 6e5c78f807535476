/*
 * An immutable holder; MediaTest wraps an AudioOutput in one for ExecutorHolder.
 */
package refs;

/** Holds a reference to a value. */
public final class Ref {
    public final Object value;

    public Ref(Object value) {
        this.value = value;
    }
}
