/*
 * Holds a PeriodQueue and a TimelineOwner, both set once at construction.
 */
package playback

import timeline.TimelineOwner
import tracking.PeriodQueue

class PlaybackState(val periodQueue: PeriodQueue, val timelineOwner: TimelineOwner)
