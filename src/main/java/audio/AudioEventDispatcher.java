/*
 * Holds the PlayerListener that audio decoder events go to; the listener is fixed at construction.
 */
package audio;

import decoder.PlayerListener;

/** Dispatches audio decoder events to its listener. */
public final class AudioEventDispatcher {
    public final PlayerListener listener;

    public AudioEventDispatcher(PlayerListener listener) {
        this.listener = listener;
    }
}
