/*
 * Refreshes ConnectionController.selectedDevice by serial number, or sets it to null when nothing
 * matches, and counts devices having a non-blank host or friendly name.
 */
package app.controller

import app.clickshare.devices.DevicesModel

suspend fun deviceCount(): Int {
    val devices = DevicesModel.getDevices()
    ConnectionController.selectedDevice = devices.find { it.serialNumber == ConnectionController.selectedDeviceId }
    return devices.count {
        !it.hostName.isNullOrBlank() || !it.friendlyName.isNullOrBlank()
    }
}
