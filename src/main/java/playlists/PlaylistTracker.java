/*
 * Maps each playlist Uri to its PlaylistBundle through one Registry per tracker; putting the same
 * Uri again replaces its bundle.
 */
package playlists;

import android.net.Uri;
import bundles.PlaylistBundle;
import java.util.HashMap;
import java.util.Map;

/** Tracks playlists; its registry keeps one bundle per playlist Uri. */
public final class PlaylistTracker {
    public final Registry registry = new Registry();

    public static final class Registry {
        public final Map<Uri, PlaylistBundle> bundles = new HashMap<>();
    }
}
