/*
 * Holds one playlist Uri that never changes; MediaTest passes it as the payload of dispatch kind
 * 9.
 */
package playlists;

import android.net.Uri;

/** Refers to a playlist by its url. */
public final class PlaylistRef {
    public final Uri url;

    public PlaylistRef(Uri url) {
        this.url = url;
    }
}
