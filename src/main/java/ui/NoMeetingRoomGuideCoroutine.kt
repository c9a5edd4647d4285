/*
 * Sets the guide's paused flag to whether the device list is null or empty, then notifies property
 * 8, but only if a view model exists.
 */
package ui

import app.clickshare.devices.DevicesModel
import app.controller.AppStateHolder

class NoMeetingRoomGuideCoroutine {
    suspend fun run() {
        val guide = AppStateHolder.viewModel()
        if (guide != null) {
            val devices = DevicesModel.getDevices()
            guide.paused = devices.isNullOrEmpty()
            guide.notifyPropertyChanged(8)
        }
    }
}
