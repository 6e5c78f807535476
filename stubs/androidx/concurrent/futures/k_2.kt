// Stand-in for the callback-to-future completer: b completes its future, d fails it.
package androidx.concurrent.futures

import java.util.concurrent.CompletableFuture

class k_2(val future: CompletableFuture<Any?>) {
    fun b(value: Any?) = future.complete(value)

    fun d(error: Throwable) = future.completeExceptionally(error)
}
