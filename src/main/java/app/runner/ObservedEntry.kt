/*
 * Pairs a nullable key with an ObserverList, whose removeObserver drops only the first matching
 * observer.
 */
package app.runner

import androidx.lifecycle.H_2

// An observable kept under a key (kind 1).
class ObservedEntry(val key: String?, val observable: ObserverList?)

class ObserverList {
    val observers = ArrayList<H_2?>()

    fun removeObserver(observer: H_2?) {
        observers.remove(observer)
    }
}
