/*
 * One listener class serves two switches, chosen by kind. Any kind other than 0 goes to the
 * connection assistant.
 */
package ui

import android.widget.CompoundButton
import app.analytics.AmplitudeTracker
import app.clickshare.devices.ConnectionAssistant
import status.AppStatus

/**
 * Drawer switches. Kind 0 is data usage: analytics are sent only while it is on, and the change
 * itself is logged while sending is on; the main screen follows the flag (off drops the rating
 * card). Kind 1 turns the connection assistant on or off.
 */
class ToggleListener(private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (kind == 0) {
            if (isChecked) {
                // Sending is turned on before the event is tracked, so the switch-on event itself
                // is sent.
                AmplitudeTracker.setSendLogEnabled(true)
                AmplitudeTracker.trackDataUsageState(true)
            } else {
                // The event is tracked while sending is still on, so the switch-off event goes out
                // before logging stops.
                AmplitudeTracker.trackDataUsageState(false)
                AmplitudeTracker.setSendLogEnabled(false)
            }
            // Set after the tracker calls, whichever way the switch went.
            AppStatus.dataUsageEnabled.value = isChecked
        } else {
            ConnectionAssistant.setConnectionAssistant(isChecked)
        }
    }
}
