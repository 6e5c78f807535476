/*
 * launch starts block in a new CoroutineScope over context and wraps the resulting
 * CompletableFuture in n_2; an exception thrown by block completes that future exceptionally.
 */
package futures

import androidx.concurrent.futures.n_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.future
import kotlin.coroutines.CoroutineContext

object FutureLauncher {
    /** Runs block as a coroutine in context; the future completes with its value. */
    fun launch(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): n_2 =
        n_2(CoroutineScope(context).future(block = block))
}
