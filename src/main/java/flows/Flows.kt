/*
 * wrap drops consecutive repeats, so collectors see only changed values.
 */
package flows

import kotlinx.coroutines.flow.distinctUntilChanged

object Flows {
    /** The combination's flow, reporting only changes of value. */
    fun wrap(flow: CombinedFlow): ValueFlow = ValueFlow(flow.flow.distinctUntilChanged())
}
