package app.runner

/** Marker for a known device quirk; SubtitleTimeline looks quirks up by class. */
interface Quirk
