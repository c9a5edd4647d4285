package app.clickshare.devices

import android.content.Context
import android.net.wifi.WifiManager
import kotlinx.coroutines.delay

class ClickshareNetworkRepository (
    val context: Context
) {
    suspend fun getNumberOfDevices(): Int {
        val model = DevicesModel.getDevices()
        return model.size
    }



    // Polls until devices are found or the attempts run out; returns the current SSID and device count
    suspend fun waitForWifiSsid(delayMillis: Long, maxAttempts: Int): Pair<String, Int> {
        // If Wi-Fi is off at the start, the loop never runs and the result is ("", 0).
        var found = !(context.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled
        var ssid: String = ""
        var count = 0
        var devices = 0
        while (!found) {
            val manager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            ssid = if ((context.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled) {
                // Quotes are stripped, and the unknown-SSID placeholder becomes "".
                manager.connectionInfo.ssid.trim('"').takeUnless { it.contains("<unknown ssid>") } ?: ""
            } else ""
            devices = getNumberOfDevices()
            if (devices > 0) found = true
            count++
            if (count > maxAttempts) found = true
            if (!found) delay(delayMillis)
        }
        return Pair(ssid, devices)
    }

    // Records when the user turned the connection assistant off, in the store that keeps its state
    fun saveClosingTimeStamp() {
        ConnectionAssistant.sharedPreferenceUtils.sharedPreferences.edit()
            .putLong("CONNECTION_ASSISTANT_CLOSING_TIME_STAMP_KEY", System.currentTimeMillis()).apply()
    }
}
