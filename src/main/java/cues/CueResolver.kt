/*
 * All times are in microseconds; implementations keep the cues added through addCue until
 * discardBefore or clear removes them.
 */
package cues

import collect.FrozenList
import text.TimedCues

/** Keeps timed cues and answers which cues show at a time and when the next or previous change is. */
interface CueResolver {
    fun addCue(cue: TimedCues, timeUs: Long): Boolean

    fun cuesAt(timeUs: Long): FrozenList

    fun nextEventTime(timeUs: Long): Long

    fun previousEventTime(timeUs: Long): Long

    fun discardBefore(timeUs: Long)

    fun clear()
}
