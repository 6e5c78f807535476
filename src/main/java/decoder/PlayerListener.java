/*
 * Holds the PlayerCore that decoder events are passed on to, set once.
 */
package decoder;

import player.PlayerCore;

/** Passes decoder events on to its player. */
public final class PlayerListener {
    public final PlayerCore player;

    public PlayerListener(PlayerCore player) {
        this.player = player;
    }
}
