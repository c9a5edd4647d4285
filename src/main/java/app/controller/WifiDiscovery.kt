/*
 * Runs device discovery over three sources at once: a Wi-Fi scanner, mDNS and SSDP, each created
 * on the first startDiscovery and reused on later starts. Each source reports addresses through
 * its own callback object, and all of these forward to the single replaceable listener. The
 * default listener keeps DevicesModel in step and notifies the panel on the main thread.
 * startDiscovery holds a multicast lock, registers the network callback and the Wi-Fi broadcast
 * receiver once each, and starts mDNS and SSDP. stopDiscovery undoes these steps, releasing the
 * lock last, and isScanning reads the same registration state.
 */
package app.controller

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.util.Log
import app.analytics.NsdServiceDiscovery
import app.analytics.UpnpStartDiscoveryCoroutine
import app.clickshare.devices.DevicesModel
import app.analytics.UpnpDiscovery
import app.analytics.WiFiDiscovery
import app.meeting.ConnectionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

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
    // A host to connect to once a scan finds it; cleared after the Wi-Fi auto-connect attempt.
    var pendingHost = ""
    // Found records go into DevicesModel and lost ones leave it, in the order they arrive.
    var listener: Listener? = object : Listener {
        override fun onScanComplete() {}
        override fun onDeviceFound(address: String) {
            // runBlocking holds the reporting thread until the insert finishes, so the post below
            // runs only after DevicesModel already contains the address.
            runBlocking { DevicesModel.insert(address) }
            candidatesUpdated()
        }
        override fun onDeviceLost(address: String) {
            runBlocking { DevicesModel.remove(address) }
            candidatesUpdated()
        }

        // The panel's candidate list follows DevicesModel; it is told on the main thread.
        private fun candidatesUpdated() {
            // A new main-looper Handler is made for each post; if no scan state listener is set,
            // the post does nothing.
            Handler(Looper.getMainLooper()).post { AppStateHolder.scanStateListener?.onCandidatesUpdated() }
        }
        // The default listener ignores change, start and stop events; a replacement listener can
        // handle them.
        override fun onDeviceChanged(address: String) {}
        override fun onDiscoveryStarted(sources: String) {}
        override fun onDiscoveryStopped(sources: String) {}
    }
    var scanner: WiFiDiscovery? = null
    /**
     * Receives scanner events; a ready address counts as a found device, the same way mDNS and
     * SSDP results do.
     */
    val scannerCallback: WiFiDiscovery.Callback = object : WiFiDiscovery.Callback {

        override fun onDataReady(address: String) {
            listener?.onDeviceFound(address)
        }

        override fun onNetworkChanged(address: String, context: Context?, connectionType: ConnectionType) {
            when (connectionType) {
                // When a network becomes available, mDNS and SSDP are restarted, mirroring what
                // onNetworkLost stopped.
                ConnectionType.Network -> { // network connection
                    mdnsDiscovery?.startDiscovery()
                    // A loss left the stop flag set; cleared so the new network is searched.
                    ssdpDiscovery?.isStopped = false
                    ssdpDiscovery?.start()
                }
                else -> {
                    listener?.onDeviceChanged(address)
                    // For any other connection type, SSDP restarts only when there is an address
                    // and the multicast lock is still held; an empty address triggers only the
                    // change report.
                    if (address.isNotEmpty()) {
                        if (multicastLock?.isHeld == true) {
                            ssdpDiscovery?.start()
                        }
                    }
                }
            }
        }

        // The multicast lock and the receivers stay in place, so a later Network event can restart
        // searching without calling startDiscovery.
        override fun onNetworkLost() {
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
     * Checks the scanner's state first: in Network state a registered monitor means scanning, and
     * in any other state the receiver filter must contain the scan-results action. If neither
     * check passes, a held multicast lock still counts as scanning, so it is true between
     * startDiscovery and stopDiscovery.
     */
    val isScanning: Boolean
        get() {
            val scanner = scanner
            if (scanner != null) {
                if (scanner.state == ConnectionType.Network) {
                    if (scanner.networkMonitor.isRegistered) {
                        return true
                    }
                } else {
                    val filter = scanner.intentFilter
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
        // The sources are made on the first start and hand their records to the callbacks above.
        if (scanner == null) {
            // The application context is used so the sources do not keep an Activity alive.
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            multicastLock = wifiManager.createMulticastLock("ClickShareApp")
            scanner = WiFiDiscovery().also { it.listener = scannerCallback }
            mdnsDiscovery = NsdServiceDiscovery(context.applicationContext, mdnsCallback)
            ssdpDiscovery = UpnpDiscovery().also { it.listener = ssdpCallback }
        }

        // MulticastLock is reference counted by default, so acquiring it only when it is not held
        // keeps a single hold that the one release in stopDiscovery undoes.
        if (multicastLock?.isHeld != true) {
            multicastLock?.acquire()
        }

        scanner?.apply {
            if (state == ConnectionType.Network) {
                val handler = networkMonitor
                // The isRegistered flag keeps the same callback from being registered twice when
                // startDiscovery is called again.
                if (handler != null && !handler.isRegistered) {
                    val request = NetworkRequest.Builder().build()
                    val connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    connectivityManager.registerNetworkCallback(request, handler.callback)
                    handler.isRegistered = true
                }
            }
                // A null filter marks the receiver as unregistered, whatever the scanner's state;
                // after a stop, the next start registers it again.
                if (intentFilter == null) {
                    val filter = IntentFilter()
                    filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                    filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                    // If registration fails, the failure is only logged, and the filter is still
                    // stored below.
                    try {
                        context.registerReceiver(eventReceiver, filter)
                    } catch (e: Exception) {
                        Log.d("ClickShareApp", "[WiFiDiscovery][startDiscovery] e = $e")
                    }

                    // The first scan results are reported on a background dispatcher, in a scope
                    // that stopDiscovery does not cancel.
                    CoroutineScope(Dispatchers.Default).launch {
                        WiFiDiscovery.reportScanResults(this@apply, context)
                    }
                    this.intentFilter = filter
                }
        }

        // mDNS is started on every call, even if a previous start is still active.
        mdnsDiscovery?.startDiscovery()
        ssdpDiscovery?.apply {
            // The stop flag is cleared before the start coroutine is launched, so the coroutine
            // does not see a stale stop.
            isStopped = false
            // start ssdp discovery
            CoroutineScope(Dispatchers.IO).launch {
                UpnpStartDiscoveryCoroutine(this@apply).run()
            }
        }

        // Listeners receive the list of sources as one semicolon-separated string.
        if ("WiFi;mDNS;SSDP;".isNotEmpty()) {
            listener?.onDiscoveryStarted("WiFi;mDNS;SSDP;")
        }
    }

    /**
     * Tears down in this order: the network callback, the receiver, mDNS, SSDP and then the lock.
     * The source objects are kept, so a later startDiscovery reuses them.
     */
    fun stopDiscovery(context: Context) {
        scanner?.apply {
            if (networkMonitor.isRegistered) {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.unregisterNetworkCallback(networkMonitor.callback)
                networkMonitor.isRegistered = false
            }
            // The network callback and the receiver are undone. Clearing filter marks it inactive
            // for isScanning and the next start.
            if (intentFilter != null) {
                try {
                    context.unregisterReceiver(eventReceiver)
                } catch (e: Exception) {
                    Log.d("ClickShareApp", "[WiFiDiscovery][stopDiscovery] e = $e")
                }
                intentFilter = null
            }
        }

        // stop mdns discovery
        mdnsDiscovery?.stopDiscovery()

        // stop ssdp discovery
        ssdpDiscovery?.apply {
            // SSDP is only flagged here; the coroutine launched by startDiscovery is not
            // cancelled.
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
