package text

import collect.FrozenList

/** Cues shown from startTime until endTime (unset: until the next cue starts). */
class TimedCues(val cues: FrozenList, val startTime: Long, val endTime: Long)
