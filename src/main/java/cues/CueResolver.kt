package cues

import collect.FrozenList
import text.TimedCues

/** Keeps timed cues and answers which cues show at a time and when the next or previous change is. */
interface CueResolver {
    fun addCue(cue: TimedCues, l: Long): Boolean

    fun cuesAt(l: Long): FrozenList

    fun nextEventTime(l: Long): Long

    fun previousEventTime(l: Long): Long

    fun discardBefore(l: Long)

    fun clear()
}
