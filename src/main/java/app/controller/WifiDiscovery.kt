package app.controller

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.util.Log
import app.analytics.NsdServiceDiscovery
import app.analytics.UpnpDiscovery
import app.analytics.WiFiDiscovery
import app.meeting.ConnectionType
import h6.l0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Singleton: every caller shares the same scanner, lock and listener.
 */
object WifiDiscovery {
    interface Listener {
        fun onScanComplete()
        fun onDeviceFound(address: String)
        fun onDeviceLost(address: String)
        fun onDeviceChanged(address: String)
        fun onDiscoveryStarted(sources: String)
        fun onDiscoveryStopped(sources: String)
    }

    var lastSource = ""
    var listener: Listener? = null
    var scanner: WiFiDiscovery? = null
    val scannerCallback: WiFiDiscovery.Callback = object : WiFiDiscovery.Callback {

        override fun onDataReady(address: String) {
            listener?.onDeviceFound(address)
        }

        // Network changes restart both mDNS and SSDP. Other types report the change and restart
        // SSDP only when an address is given and the multicast lock is held.
        override fun onNetworkChanged(address: String, context: Context?, connectionType: ConnectionType) {
            when (connectionType) {
                ConnectionType.Network -> { // network connection
                    mdnsDiscovery?.startDiscovery()
                    ssdpDiscovery?.start()
                }
                else -> {
                    listener?.onDeviceChanged(address)
                    if (address.isNotEmpty()) {
                        if (multicastLock?.isHeld == true) {
                            ssdpDiscovery?.start()
                        }
                    }
                }
            }
        }

        override fun onDiscoveryStopped() {
            mdnsDiscovery?.stopDiscovery()
            ssdpDiscovery?.isStopped = true
            listener?.onScanComplete()
        }
    }

    var mdnsDiscovery: NsdServiceDiscovery? = null
    val mdnsCallback: NsdServiceDiscovery.Listener = object : NsdServiceDiscovery.Listener {
        override fun onServiceLost(address: String) {
            listener?.onDeviceLost(address)
        }

        override fun onServiceFound(address: String) {
            listener?.onDeviceFound(address)
        }
    }

    var multicastLock: WifiManager.MulticastLock? = null
    var ssdpDiscovery: UpnpDiscovery? = null
    val ssdpCallback: UpnpDiscovery.UpnpResponseListener = object : UpnpDiscovery.UpnpResponseListener {
        override fun onResponseReceived(address: String) {
            listener?.onDeviceFound(address)
        }
    }

    /**
     * Scanning means a registered network callback or an active scan filter. Otherwise it falls
     * back to whether the multicast lock is held.
     */
    val isScanning: Boolean
        get() {
            val scanner = scanner
            if (scanner != null) {
                if (scanner.state == ConnectionType.Network) {
                    if (scanner.handler!!.isRegistered) {
                        return true
                    }
                } else {
                    val filter = scanner.filter
                    if (filter != null && filter.hasAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                        return true
                    }
                }
            }
            val multicastLock = multicastLock
            return multicastLock != null && multicastLock.isHeld
        }

    @SuppressLint("MissingPermission")
    fun startDiscovery(context: Context) {
        // Acquire only when not held, so repeated starts do not stack acquisitions that one
        // release in stopDiscovery would not undo.
        if (multicastLock?.isHeld != true) {
            multicastLock?.acquire()
        }

        scanner?.apply {
            if (state == ConnectionType.Network) {
                val handler = handler
                // The isRegistered flag keeps the same network callback from being registered
                // twice.
                if (handler != null && !handler.isRegistered) {
                    val request = NetworkRequest.Builder().build()
                    val connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    connectivityManager.registerNetworkCallback(request, handler.networkCallback)
                    handler.isRegistered = true
                }
            } else {
                // A null filter marks the receiver as not registered. The filter is stored
                // afterwards so stopDiscovery and isScanning can see it.
                if (filter == null) {
                    val filter = IntentFilter()
                    filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                    filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                    try {
                        context.registerReceiver(receiver, filter)
                    } catch (e: Exception) {
                        Log.d("ClickShareApp", "[WiFiDiscovery][startDiscovery] e = $e")
                    }

                    // The scan runs in its own coroutine, so startDiscovery returns without
                    // waiting for it.
                    CoroutineScope(l0_2.a).launch {
                        startScan(context)
                    }
                    this.filter = filter
                }
            }
        }

        mdnsDiscovery?.startDiscovery()
        ssdpDiscovery?.apply {
            // Clear the stop flag before launching, so the request loop is not cut short at once.
            isStopped = false
            // start ssdp discovery
            CoroutineScope(l0_2.a).launch {
                startDiscoveryRequest()
            }
        }

        if ("WiFi;mDNS;SSDP;".isNotEmpty()) {
            // Sources are reported as a semicolon-terminated list.
            listener?.onDiscoveryStarted("WiFi;mDNS;SSDP;")
        }
    }

    fun stopDiscovery(context: Context) {
        scanner?.apply {
            // Only the broadcast receiver path is undone here. Clearing filter marks it inactive
            // for isScanning and the next start.
            if (state != ConnectionType.Network && filter != null) {
                try {
                    context.unregisterReceiver(receiver)
                } catch (e: Exception) {
                    Log.d("ClickShareApp", "[WiFiDiscovery][stopDiscovery] e = $e")
                }
                filter = null
            }
        }

        // stop mdns discovery
        mdnsDiscovery?.stopDiscovery()

        // stop ssdp discovery
        ssdpDiscovery?.apply {
            isStopped = true
        }

        // release multicast lock
        if (multicastLock?.isHeld == true) {
            multicastLock?.release()
        }

        if ("WiFi;mDNS;SSDP;".isNotEmpty()) {
            listener?.onDiscoveryStopped("WiFi;mDNS;SSDP;")
        }
    }
}
