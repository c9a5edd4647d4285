/*
 * Restarts the owner's DNS-SD discovery by stopping it, waiting 500 ms and starting it again with
 * the same listener; exceptions are only logged.
 */
package app.analytics

import android.net.nsd.NsdManager
import android.util.Log
import kotlinx.coroutines.delay

class NsdForceScanCoroutine(
    private val owner: NsdServiceDiscovery
) {
    suspend fun run() {
        try {
            owner.nsdManager?.stopServiceDiscovery(owner.listener)
            delay(500)

            owner.nsdManager?.discoverServices("_mirrorop2s._tcp", NsdManager.PROTOCOL_DNS_SD, owner.listener)
        } catch (e: Exception) {
            Log.e("ClickShareApp", "[NsdServiceDiscovery][forceScan] e = $e")
        }
    }
}
