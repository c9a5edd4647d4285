package app.controller

import app.clickshare.devices.DevicesModel

suspend fun deviceCount(): Int {
    val devices = DevicesModel.getDevices()
    // Also refreshes selectedDevice; counts devices with any non-blank address.
    ConnectionController.selectedDevice = devices.find { it.id == ConnectionController.selectedDeviceId }
    return devices.count {
        !it.primaryAddress.isNullOrBlank() || !it.secondaryAddress.isNullOrBlank()
    }
}
