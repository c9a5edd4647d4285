/*
 * Handles a detected ultrasound beacon by finding the device whose serial number matches it. With
 * no match, it logs an analytics event and, unless a scan is running, shows a Wi-Fi settings
 * dialog. With a match while the app is Idle, it connects by display name and fills the passcode
 * view with the beacon content.
 */
package app.clickshare.tasks

import app.meeting.AppState
import app.controller.AppStateHolder
import app.controller.ConnectionController
import app.clickshare.devices.DevicesModel
import app.analytics.AmplitudeTracker
import app.ui.DialogHelper
import ultrasound.UltrasoundScanner
import com.ralletor.clickshare2.fragments.ClickShareMainFragment
import com.ralletor.clickshare2.ui.EnterPassCodeView
import com.ralletor.clickshare.presenter.R

suspend fun ClickShareMainFragment.connectToMeetingRoom(beacon: UltrasoundScanner.UltrasoundBeacon) {
    val device = DevicesModel.findBySerialNumber(beacon.serialNumber)

    if (device == null) {
        // The dialog is skipped while scanInProgress is set, but the analytics event below is
        // logged either way.
        if (!scanInProgress) {
            DialogHelper.showWifiSettingsDialog(
                requireContext(),
                null,
                getString(R.string.presensense_detected_but_no_room)
            )
        }
        AmplitudeTracker.logEvent("PresentSense - No room found", null)
    }

    device?.let {
        // Any state other than Idle ignores the beacon, so a match found mid-connection or
        // mid-share changes nothing.
        if (AppStateHolder.appState() == AppState.Idle) {
            it.displayName.let { name ->
                if (!name.isNullOrEmpty()) {
                    ConnectionController.connect(
                        requireContext(),
                        name,
                        true
                    )

                    // The passcode view is filled only after connect has been called, and only
                    // when the beacon carries non-blank content.
                    if (beacon.content.isNotBlank()) {
                        (findEnterPassCodeView() as EnterPassCodeView).apply {
                            setContent(beacon.content)
                        }
                    }
                }
            }
        }
    }
}
