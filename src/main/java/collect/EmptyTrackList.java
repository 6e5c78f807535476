/*
 * Wraps the given array without copying it, so size is its length and get reads it directly. An
 * index out of range throws ArrayIndexOutOfBoundsException, and all callers share the one EMPTY
 * instance.
 */
package collect;

/** The array-backed TrackList; EMPTY is the one with no items. */
public final class EmptyTrackList extends TrackList {
    public static final EmptyTrackList EMPTY = new EmptyTrackList(new Object[0]);
    private final Object[] items;

    public EmptyTrackList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
