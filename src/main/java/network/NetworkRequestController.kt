/*
 * Tracks network availability with a ConnectivityManager callback inside a callbackFlow. Starting
 * to collect registers a request for networks with internet capability, and cancelling the
 * collection unregisters that request. Each onAvailable sends MET and each onLost sends 8. trySend
 * is used because the callbacks are not suspending.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import controllers.ConstraintController
import flows.ValueFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/** Kind 8: met while a network with internet (unmetered if the constraints hold 3) is available. */
class NetworkRequestController(private val manager: ConnectivityManager) : ConstraintController(8) {
    override fun track(constraints: Set<Int>): ValueFlow = ValueFlow(callbackFlow {
        val builder = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (3 in constraints) {
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(report(true))
            }

            override fun onLost(network: Network) {
                trySend(report(false))
            }
        }
        // Starts from 8, so collectors have a value before any network is reported; if a matching
        // network is available, onAvailable then replaces this value.
        trySend(report(false))
        manager.registerNetworkCallback(builder.build(), callback)
        awaitClose { manager.unregisterNetworkCallback(callback) }
    })
}
