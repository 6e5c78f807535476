// Stand-in for the listenable future wrapper: T is the underlying future.
package androidx.concurrent.futures

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

class n_2(val T: CompletableFuture<*>) {
    fun addListener(listener: Runnable, executor: Executor) {
        T.whenCompleteAsync({ _, _ -> listener.run() }, executor)
    }
}
