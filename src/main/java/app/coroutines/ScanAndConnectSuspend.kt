/*
 * Stores the current Wi-Fi network name and connects by PIN to the known device whose BSSID
 * matches the access point.
 */
package app.coroutines

import android.content.Context
import android.net.wifi.WifiManager

import app.controller.ConnectionController
import app.controller.WifiDiscovery

import app.clickshare.devices.DevicesModel

internal suspend fun Context.scanAndConnectSuspend() {
    val wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager
    // Android reports the SSID in double quotes, so they are stripped first.
    val ssid = wifiManager.connectionInfo.ssid.trim('"')
    DevicesModel.setSsid(ssid)
    DevicesModel.findByBssid(wifiManager.connectionInfo.bssid)?.let { device ->
        device.hostName?.takeIf { it.isNotEmpty() }?.let { host ->
            ConnectionController.connectPin(this, host)
        }
    }
    // The pending host is cleared whether or not a connection was started.
    WifiDiscovery.pendingHost = ""
}
