/*
 * MET is 1, so constraint kinds must differ from 1 to be told apart from it.
 */
package flows

import kotlinx.coroutines.flow.Flow

/** A flow of constraint values: MET, or the kind of an unmet constraint. */
open class ValueFlow(val flow: Flow<Int>) {
    companion object {
        const val MET = 1
    }
}
