package source

import format.Format

// Names a media period by the uid of its timeline period.
class PeriodId(val uid: Any?) : Format()
