package app.runner

import android.content.Context
import trackers.LevelTracker
import trackers.StateTracker

/** The trackers that SubtitleTimeline's constraint controllers watch, with the app's Context. */
class TrackerSet(
    val context: Context,
    val stateTracker: StateTracker,
    val levelTracker: LevelTracker,
    val storageTracker: StateTracker,
    val networkTracker: StateTracker
)
