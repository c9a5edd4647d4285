/*
 * Runs one SSDP search round. It sends an M-SEARCH datagram to the configured address and port,
 * then lets UpnpResponseReceiver read replies on the same socket until owner.timeoutMillis runs
 * out. Setup, sending and receiving share one try, so an exception is logged and ends the round.
 */
package app.analytics

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.MulticastSocket

class UpnpDiscoverCoroutine(
    private val owner: UpnpDiscovery
) {
    suspend fun run() {
        // The setting ssdp.address (and ssdp.port below) lets a run point the search elsewhere, e.g. 127.0.0.1.
        val address = InetAddress.getByName(System.getProperty("ssdp.address", owner.multicastAddress))
        // The search request: an M-SEARCH for owner.searchTarget, answered within MX seconds.
        val payload = "M-SEARCH * HTTP/1.1\r\nHOST: ${owner.multicastAddress}:${owner.ssdpPort}\r\nMAN: \"ssdp:discover\"\r\nMX: ${owner.timeoutSeconds}\r\nST: ${owner.searchTarget}\r\n\r\n".toByteArray()
        val timeout = owner.timeoutMillis

        try {
            val socket = MulticastSocket()

            with(socket) {
                this.reuseAddress = true
                this.broadcast = true
                timeToLive = owner.ttl

                use {
                    if (address.isMulticastAddress) joinGroup(address)
                    send(DatagramPacket(payload, payload.size, address, Integer.getInteger("ssdp.port", owner.ssdpPort)))
                    soTimeout = owner.intervalMillis

                    // On expiry this returns null instead of throwing, so the group is still left
                    // and isStopped is still cleared.
                    withTimeoutOrNull(timeout) {
                        coroutineScope {
                            (UpnpResponseReceiver(owner, this@with, null) as suspend CoroutineScope.() -> Unit)(this)
                        }
                    }
                    if (address.isMulticastAddress) leaveGroup(address)
                    // UpnpForceScanCoroutine's poll loop waits for this flag to be cleared.
                    owner.isStopped = false
                }
            }
        } catch (e: Exception) {
            Log.e("ClickShareApp", "[UpnpServiceDiscovery][discoverService] e = $e")
        }
    }
}
