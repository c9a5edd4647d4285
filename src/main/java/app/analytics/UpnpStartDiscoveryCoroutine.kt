/*
 * Starts a UPnP search by running a single UpnpDiscoverCoroutine round for the owner.
 */
package app.analytics

import kotlinx.coroutines.coroutineScope

class UpnpStartDiscoveryCoroutine(
    private val owner: UpnpDiscovery
) {
    suspend fun run() {
        coroutineScope {
            UpnpDiscoverCoroutine(owner).run()
        }
    }
}
