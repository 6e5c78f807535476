package spec

/**
 * One unit of work: its id, the generation it was scheduled in, the constraint kinds it needs
 * (see controllers.TrackerController) and the work itself, which tells whether it succeeded.
 * Kinds: 0 state tracker condition (such as charging), 2 network connected, 3 unmetered,
 * 4 storage not low, 5 level not low, 6 connected and not roaming, 7 connected and metered,
 * 8 internet reachable through a network request; 1 is no kind but ValueFlow.MET.
 */
class WorkSpec(val id: String, val generation: Int, val constraints: Set<Int>, val work: () -> Boolean)
