/*
 * Keeps an in-memory list of discovered devices, built from JSON discovery messages whose protocol
 * field is WiFi, mDNS or SSDP. Each message is parsed into match keys (BSSID or guid, serial
 * number, name), matched against a stored device, merged into that device or a new one, and then
 * placed at a sorted position in the list. The suspend methods wrap the list operations in the
 * shared mutex, and getDevices hands out a filtered, sorted copy. The current network name in ssid
 * decides which mDNS and SSDP devices are shown and which device sorts first.
 */
package app.clickshare.devices

import android.util.Log
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

object DevicesModel {
    /**
     * Current network name. It is null until setSsid is first called, and removeAllDevices(true)
     * sets it to an empty string rather than null. It is read and written without the mutex.
     */
    @JvmField internal var ssid: String? = null
    /**
     * Kept in display order by insertDevice. Every suspend method touches it only while holding
     * mutex.
     */
    private val devices: ArrayList<DeviceBaseUnit> = arrayListOf()

    /**
     * Only devices with a wifiIp, a macAddress, or a friendlyName/hostName seen on the current ssid
     * are kept. sortedWith returns a new list, so callers never hold the guarded list.
     */
    private fun snapshotDevices(): List<DeviceBaseUnit> {
        val prioritizer = DeviceComparator()

        // The four branches line up with how updateDevice fills fields: wifiIp comes from WiFi
        // messages, friendlyName from mDNS, hostName from SSDP, and macAddress from any message's
        // ssid field. mDNS and SSDP devices count only when they are stamped with the current
        // ssid.
        return devices.filter { device: DeviceBaseUnit ->
            device.wifiIp?.isNotEmpty() == true
             || (device.friendlyName?.isNotEmpty() == true && device.wifiSsid == (ssid ?: ""))
             || (device.hostName?.isNotEmpty() == true && device.wifiSsid == (ssid ?: ""))
             || (device.macAddress?.isNotEmpty() == true)
        }.sortedWith(prioritizer).toList()
    }

    /**
     * Scans in list order and returns the first device whose bssId equals the input after colons
     * are stripped and both sides are uppercased. For example, input "aa:bb:cc:dd:ee:ff" matches
     * stored "AABBCCDDEEFF". A null or empty input returns null. It takes no lock; findDevice is
     * the locked entry point.
     */
    internal fun findByBssid(bssid: String?): DeviceBaseUnit? {
        for (device: DeviceBaseUnit in devices) {
            if (bssid?.isNotEmpty() == true && device.bssId?.isNotEmpty() == true) {
                // bssId holds the colon-free, uppercase BSSID or guid, so the input is
                // normalised the same way before comparing.
                val knownBssid: String = device.bssId.toString().uppercase(Locale.getDefault())
                val inputBssid: String = Pattern.compile("[:]+").matcher(bssid).replaceAll("").uppercase(Locale.getDefault())

                if (knownBssid == inputBssid) {
                    return device
                }
            }
        }
        return null
    }

    /**
     * Returns the first stored device that matches on exact bssId, on serial number ignoring case,
     * or on name. List order decides which device wins when several match.
     */
    private fun findExisting(info: DeviceInfo): DeviceBaseUnit? {
        for (device: DeviceBaseUnit in devices) {
            if ((info.bssId != null && info.bssId.contentEquals(device.bssId))
             || (info.serialnumber != null && info.serialnumber.contentEquals(device.reportedSerialNumber, ignoreCase = true))
             || info.deviceName == device.displayName()) {
                return device
            }
        }
        return null
    }

    /**
     * Extracts only the keys used for matching. A missing protocol, extraData object, BSSID (WiFi)
     * or guid (mDNS) makes getString or getJSONObject throw, and insertDevice and removeDevice
     * catch that. An unknown protocol returns a DeviceInfo with all fields null.
     */
    private fun parseDeviceInfo(json: String): DeviceInfo {
        val info: DeviceInfo = DeviceInfo()
        val overview: JSONObject = JSONObject(json)
        val extraData: JSONObject

        when (overview.getString("protocol")) {
            "WiFi" -> {
                val rawBssid: String

                info.deviceName = overview.optString("roomname")
                // optString returns an empty string for a missing key, so the fallbacks test
                // emptiness, not null: roomname first, then hostname, then (WiFi only) ssid.
                if (info.deviceName.isNullOrEmpty()) {
                    info.deviceName = overview.optString("hostname")
                }
                if (info.deviceName.isNullOrEmpty()) {
                    info.deviceName = overview.optString("ssid")
                }

                extraData = overview.getJSONObject("extraData")
                rawBssid = extraData.getString("BSSID")
                info.bssId = rawBssid.filter { c -> c != ':' }.uppercase(Locale.getDefault())
            }
            "mDNS" -> {
                info.deviceName = overview.optString("roomname")
                if (info.deviceName.isNullOrEmpty()) {
                    info.deviceName = overview.optString("hostname")
                }

                extraData = overview.getJSONObject("extraData")
                info.bssId = extraData.getString("guid").uppercase(Locale.getDefault())
                // optString gives an empty string when serialnumber is absent, so serialnumber
                // ends up empty rather than null here.
                info.serialnumber = extraData.optString("serialnumber").uppercase(Locale.getDefault())
            }
            "SSDP" -> {
                info.deviceName = overview.optString("roomname")
                if (info.deviceName.isNullOrEmpty()) {
                    info.deviceName = overview.optString("hostname")
                }

                extraData = overview.getJSONObject("extraData")
                info.serialnumber = extraData.optString("serialnumber").uppercase(Locale.getDefault())
            }
        }

        return info
    }

    /**
     * Parses, merges and places one discovery message. It returns the index the device now
     * occupies, or -1 when parsing fails, when neither bssId nor serialnumber is set, or when
     * updateDevice returns null. It takes no lock; insert is the mutex-guarded wrapper.
     */
    fun insertDevice(json: String): Int {
        try {
            val overview: JSONObject = JSONObject(json)
            val info: DeviceInfo = parseDeviceInfo(json)
            val protocol: String = overview.getString("protocol")
            if (!info.bssId.isNullOrEmpty() || !info.serialnumber.isNullOrEmpty()) {
                val existing: DeviceBaseUnit? = findExisting(info)
                val newItem: DeviceBaseUnit? = updateDevice(protocol, json, info, existing)

                if (newItem != null) {
                    if (existing != null) {
                        // Removed before the sorted scan so that a refreshed device is moved
                        // rather than listed twice.
                        devices.remove(existing)
                    }
                    if (devices.isEmpty()) {
                        devices.add(newItem)
                        return 0
                    }

                    // Sorted insert: device on the current network first, then by level, then by name.
                    for (i: Int in devices.indices) {
                        val compare: DeviceBaseUnit = devices[i]
                        // The new item goes in front of the first element it should precede.
                        // macAddress holds the message's ssid field, so a device reporting the
                        // current network name goes at index 0. Otherwise a higher sortRank wins,
                        // e.g. level -40 goes before -70, and equal ranks fall back to displayName
                        // order.
                        if (!ssid.isNullOrEmpty() && newItem.macAddress.contentEquals(ssid.toString(), true)
                                || (newItem.sortRank > compare.sortRank)
                                || newItem.sortRank == compare.sortRank && newItem.displayName().compareTo(compare.displayName()) < 0) {
                            devices.add(i, newItem)
                            return i + 0
                        }
                    }
                    // No element ranked below the new item, so it goes at the end.
                    devices.add(newItem)
                    return devices.lastIndex
                } else {
                    throw Exception("ERROR_UNKNOWN_FORMAT")
                }
            } else {
                throw Exception("ERROR_UNKNOWN_FORMAT")
            }
        }
        catch (exception: Exception) {
            "[DevicesModel][insert] e = $exception, json = $json"
        }
        return(-1)
    }

    /**
     * Runs the same parse and match as insertDevice, then drops the matched device. updateDevice
     * still runs first, so a message it cannot read is logged as ERROR_UNKNOWN_FORMAT. A message
     * that matches nothing removes nothing.
     */
    fun removeDevice(json: String) {
        try {
            val overview: JSONObject = JSONObject(json)
            val protocol: String
            val info: DeviceInfo
            val existing: DeviceBaseUnit?

            protocol = overview.getString("protocol")
            info = parseDeviceInfo(json)
            if (!info.bssId.isNullOrEmpty() || !info.serialnumber.isNullOrEmpty()) {
                existing = findExisting(info)
                if (updateDevice(protocol, json, info, existing) != null) {
                    if (existing != null) {
                        devices.remove(existing)
                    }
                } else {
                    throw Exception("ERROR_UNKNOWN_FORMAT")
                }
            } else {
                throw Exception("ERROR_UNKNOWN_FORMAT")
            }
        }
        catch (exception: Exception) {
            Log.e("ClickShareApp", "[DevicesModel][remove] e = $exception, json = $json")
        }
    }

    /**
     * Drops every device not seen for more than expireTime milliseconds. For example, a device
     * with lastSeenMillis 10 000 ms ago and an expireTime of 5000 is removed. Returns true when at
     * least one device was removed, since the size can only shrink.
     */
    suspend fun removeExpiredDevices(expireTime: Long): Boolean {
        mutex.withLock {
            val count: Int = devices.size

            devices.removeIf({ device:DeviceBaseUnit -> (System.currentTimeMillis() - device.lastSeenMillis) > expireTime })

            return ((devices.size - count) < 0)
        }
    }

    /**
     * Clears the list under the lock. setSsid itself takes no lock, so calling it here does not
     * re-enter the mutex.
     */
    suspend fun removeAllDevices(clearSsid: Boolean) {
        mutex.withLock {
            devices.clear()
            if (clearSsid) {
                setSsid("")
            }
        }
    }

    // Creates or refreshes a device from a discovery message; null for an unknown protocol or a malformed message.
    private fun updateDevice(protocol: String, json: String, info: DeviceInfo, existing: DeviceBaseUnit?): DeviceBaseUnit? {
        val overview: JSONObject = JSONObject(json)
        // Callers only get here when bssId or serialnumber is non-empty, so the !! runs only when
        // serialnumber is null and bssId is set. The name is used only when no existing device is
        // given.
        val itemName: String = info.serialnumber ?: info.bssId!!

        if (protocol != "WiFi" && protocol != "mDNS" && protocol != "SSDP") {
            return null
        }
        try {
            val name: String
            val host: String
            val ip: String
            val port: Int
            val mac: String
            var extraData: JSONObject
            // An existing device is changed in place. Each field below is written only when the
            // message has a non-empty value, so earlier data survives partial messages.
            val item: DeviceBaseUnit = existing ?: DeviceBaseUnit(itemName)

            item.lastSeenMillis = System.currentTimeMillis()

            when (protocol) {
                "WiFi" -> {
                    var bssid: String

                    ip = overview.optString("ip", "")
                    if (ip.isNotEmpty()) {
                        item.wifiIp = ip
                    }
                    // The message's ssid field is stored in macAddress for every protocol, and
                    // insertDevice compares it against the current network name.
                    mac = overview.optString("ssid", "")
                    if (mac.isNotEmpty()) {
                        item.macAddress = mac
                    }
                    name = overview.optString("roomname", "")
                    if (name.isNotEmpty()) {
                        item.displayName = name
                    }
                    host = overview.optString("hostname", "")
                    if (host.isNotEmpty()) {
                        item.firmwareVersion = host
                    }
                    port = overview.optInt("port", 6542)

                    extraData = overview.getJSONObject("extraData")
                    bssid = extraData.optString("BSSID", "")
                    // Normalised the same way as in parseDeviceInfo, so findExisting can match it
                    // against bssId, e.g. "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF".
                    bssid = bssid.filter { c -> c != ':' }.uppercase(Locale.getDefault())
                    if (bssid.isNotEmpty()) {
                        item.bssId = bssid
                    }
                    // The signal level becomes sortRank, defaulting to -100 when absent;
                    // insertDevice puts higher ranks first.
                    item.sortRank = extraData.optInt("level", -100)
                }
                "mDNS" -> {
                    // Stamping the current ssid here is what lets snapshotDevices show this device
                    // while on that network.
                    if (!ssid.isNullOrEmpty()) {
                        item.wifiSsid = ssid
                    }
                    ip = overview.optString("ip", "")
                    if (ip.isNotEmpty()) {
                        item.friendlyName = ip
                    }
                    mac = overview.optString("ssid", "")
                    if (mac.isNotEmpty()) {
                        item.macAddress = mac
                    }
                    name = overview.optString("roomname", "")
                    if (name.isNotEmpty()) {
                        item.displayName = name
                    }
                    host = overview.optString("hostname", "")
                    if (host.isNotEmpty()) {
                        item.firmwareVersion = host
                    }
                    port = overview.optInt("port", 6542)

                    extraData = overview.getJSONObject("extraData")
                    // Unlike the WiFi BSSID, the guid is only uppercased, not stripped of colons,
                    // which matches how parseDeviceInfo builds bssId.
                    val guid: String = extraData.optString("guid", "").uppercase(Locale.getDefault())
                    val prodname: String = extraData.optString("prodname", "")
                    val serialnumber: String = extraData.optString("serialnumber", "")
                    if (guid.isNotEmpty()) {
                        item.bssId = guid
                    }
                    if (serialnumber.isNotEmpty()) {
                        item.reportedSerialNumber = serialnumber
                    }
                }
                "SSDP" -> {
                    if (!ssid.isNullOrEmpty()) {
                        item.wifiSsid = ssid
                    }
                    ip = overview.optString("ip", "")
                    if (ip.isNotEmpty()) {
                        item.hostName = ip
                    }
                    mac = overview.optString("ssid", "")
                    if (mac.isNotEmpty()) {
                        item.macAddress = mac
                    }
                    name = overview.optString("roomname", "")
                    // SSDP fills displayName and firmwareVersion only when they are empty, so
                    // names already set from WiFi or mDNS are not overwritten.
                    if (name.isNotEmpty() && item.displayName.isNullOrEmpty()) {
                        item.displayName = name
                    }
                    host = overview.optString("hostname", "")
                    if (host.isNotEmpty() && item.firmwareVersion.isNullOrEmpty()) {
                        item.firmwareVersion = host
                    }
                    port = overview.optInt("port", 6542)

                    extraData = overview.getJSONObject("extraData")
                    val prodname: String = extraData.optString("prodname", "")
                    val serialnumber: String = extraData.optString("serialnumber", "")
                    if (serialnumber.isNotEmpty()) {
                        item.reportedSerialNumber = serialnumber
                    }
                }
            }

            return item
        }
        catch (exception: Exception) {}
        return null
    }

    suspend fun insert(json: String): Int {
        return mutex.withLock {
            insertDevice(json)
        }
    }

    suspend fun remove(json: String) {
        mutex.withLock {
            removeDevice(json)
        }
    }

    suspend fun findDevice(bssId: String): DeviceBaseUnit? {
        return mutex.withLock {
            findByBssid(bssId)
        }
    }

    suspend fun findBySerialNumber(serialNumber: String): DeviceBaseUnit? {
        return mutex.withLock {
            // Exact, case-sensitive comparison, unlike findExisting, which ignores case for serial
            // numbers.
            devices.firstOrNull { it.reportedSerialNumber == serialNumber }
        }
    }

    internal fun getSsid(): String? = ssid

    // Returns whether an SSID was set before this call.
    fun setSsid(ssid: String): Boolean {
        // Reads the old value before overwriting it. An empty string counts as no SSID, so setting
        // a name after clearing with "" returns false.
        val hadSsid: Boolean = !DevicesModel.ssid.isNullOrEmpty()
        DevicesModel.ssid = ssid
        return hadSsid
    }

    suspend fun getDevices(): List<DeviceBaseUnit> {
        return mutex.withLock {
            snapshotDevices()
        }
    }

    /**
     * A kotlinx Mutex is not reentrant, so none of the wrapped methods calls another method that
     * locks it again.
     */
    val mutex: Mutex = Mutex()

    /**
     * Match keys extracted by parseDeviceInfo. bssId holds a colon-free uppercase BSSID for WiFi
     * or an uppercased guid for mDNS.
     */
    private data class DeviceInfo(
        var serialnumber: String? = null,
        var bssId: String? = null,
        var deviceName: String? = null
    )
}
