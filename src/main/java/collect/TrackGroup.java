/*
 * Collects items in an ArrayList sized to the given capacity; build copies them into a new array,
 * so the builder can still be used afterwards.
 */
package collect;

import java.util.ArrayList;

/** Builds an EmptyTrackList item by item. */
public final class TrackGroup {
    private final ArrayList items;

    public TrackGroup(int capacity) {
        items = new ArrayList(capacity);
    }

    public TrackGroup add(Object item) {
        items.add(item);
        return this;
    }

    public EmptyTrackList build() {
        return new EmptyTrackList(items.toArray());
    }
}
