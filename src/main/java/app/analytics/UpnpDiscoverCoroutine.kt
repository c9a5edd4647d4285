package app.analytics

import android.util.Log
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.MulticastSocket

class UpnpDiscoverCoroutine(
    private val owner: UpnpServiceDiscovery
) {
    suspend fun run() {
        val address = InetAddress.getByName(owner.multicastAddress)
        // The search payload is whatever owner.lastResponse holds when this call starts.
        val payload = owner.lastResponse.toByteArray()
        val timeout = owner.timeoutMillis

        try {
            val socket = MulticastSocket()

            with(socket) {
                this.reuseAddress = true
                this.broadcast = true
                timeToLive = owner.ttl

                use {
                    joinGroup(address)
                    send(DatagramPacket(payload, payload.size, address, owner.ssdpPort))
                    // soTimeout bounds each blocking receive to intervalMillis. withTimeoutOrNull
                    // bounds the whole receive phase to timeoutMillis, and on expiry execution
                    // continues here to leave the group.
                    soTimeout = owner.intervalMillis

                    withTimeoutOrNull(timeout) {
                        coroutineScope {
                            UpnpResponseReceiver(owner, this@with).receive()
                        }
                    }
                    leaveGroup(address)
                    // UpnpForceScanCoroutine polls for this flag to be cleared. It is reached only
                    // after a receive phase ends without an exception.
                    owner.isStopped = false
                }
            }
        } catch (e: Exception) {
            Log.e("ClickShareApp", "[UpnpServiceDiscovery][discoverService] e = $e")
        }
    }
}
