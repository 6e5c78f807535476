/*
 * run calls onTrackReleased only for index 23 with a non-null listener; any other index does
 * nothing.
 */
package core

import audio.AudioListener

// Runs the listener call that index selects (23: the track is released).
class IndexedTask(private val listener: AudioListener?, private val index: Int) : Runnable {
    override fun run() {
        if (index == 23) {
            listener?.onTrackReleased()
        }
    }
}
