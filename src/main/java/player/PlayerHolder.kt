/*
 * Holds one PlaybackState, set at construction and never replaced.
 */
package player

import playback.PlaybackState

class PlayerHolder(val playbackState: PlaybackState)
