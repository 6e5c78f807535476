package processing

import ids.GenerationalId

/** One request to start the work with this id. */
class StartToken(val id: GenerationalId)
