/*
 * copyOf returns a TrackList argument unchanged and copies any other collection into an
 * array-backed list; iterate just returns the standard iterator.
 */
package collect;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;

/** An unmodifiable list. */
public abstract class TrackList extends AbstractList {
    public static TrackList copyOf(Collection items) {
        return items instanceof TrackList ? (TrackList) items : new EmptyTrackList(items.toArray());
    }

    public Iterator iterate() {
        return iterator();
    }
}
