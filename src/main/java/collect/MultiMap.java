/*
 * get returns the key's TrackList, or the shared empty list when the key is absent, so callers
 * never receive null.
 */
package collect;

/** Keys to lists of values; entries maps each key to its TrackList. */
public final class MultiMap {
    public final KeyValues entries;

    public MultiMap(KeyValues entries) {
        this.entries = entries;
    }

    public TrackList get(Object key) {
        Object values = entries.get(key);
        return values == null ? EmptyTrackList.EMPTY : (TrackList) values;
    }
}
