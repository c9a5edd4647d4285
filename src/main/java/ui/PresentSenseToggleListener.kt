/*
 * Holds no state: each change of the switch is written straight into the shared LiveData flag.
 */
package ui

import android.widget.CompoundButton
import app.clickshare.devices.ConnectionAssistant

/**
 * The drawer's PresentSense switch. While it is on, a refresh scan also listens for room beacons
 * (SlideUpView.startRefreshScan reads the same flag).
 */
class PresentSenseToggleListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Setting value needs the main thread, which is where switch callbacks arrive.
        ConnectionAssistant.assistantBusy.value = isChecked
    }
}
