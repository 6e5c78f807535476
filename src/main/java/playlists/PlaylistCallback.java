/*
 * Carries one owner MultiValue, fixed at construction; MediaTest stores the PlaylistTracker in
 * that owner's first field.
 */
package playlists;

import values.MultiValue;

/** Callback of a playlist tracker, which its owner's first value holds. */
public final class PlaylistCallback {
    public final MultiValue owner;

    public PlaylistCallback(MultiValue owner) {
        this.owner = owner;
    }
}
