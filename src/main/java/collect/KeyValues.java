/*
 * Stores n entries in one array, with each key at 2i and its value at 2i+1. get scans the entries
 * in order and returns the value of the first match, or null when no key matches. keySet copies
 * the keys into a new list.
 */
package collect;

/** An unmodifiable map kept as alternating keys and values, in insertion order. */
public final class KeyValues {
    public static final KeyValues EMPTY = new KeyValues(0, new Object[0]);
    private final int size;
    private final Object[] keysAndValues;

    private KeyValues(int size, Object[] keysAndValues) {
        this.size = size;
        this.keysAndValues = keysAndValues;
    }

    public static KeyValues of(int size, Object[] keysAndValues, Object unused) {
        return new KeyValues(size, keysAndValues);
    }

    public Object get(Object key) {
        for (int i = 0; i < size; i++) {
            // Keys are compared with the stored key's equals, so a null key stored within size
            // throws NullPointerException.
            if (keysAndValues[2 * i].equals(key)) {
                return keysAndValues[2 * i + 1];
            }
        }
        return null;
    }

    public TrackList keySet() {
        Object[] keys = new Object[size];
        for (int i = 0; i < size; i++) {
            keys[i] = keysAndValues[2 * i];
        }
        return new EmptyTrackList(keys);
    }
}
