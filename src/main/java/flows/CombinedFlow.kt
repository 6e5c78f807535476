package flows

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/** Reports met when every source does (or there is none), else the first source's other value. */
class CombinedFlow(sources: Array<ValueFlow>, met: Int) : ValueFlow(
    if (sources.isEmpty()) flowOf(met)
    else combine(sources.map { it.flow }) { values -> values.firstOrNull { it != met } ?: met }
)
