/*
 * Holds two LiveData switches in one shared object: observers subscribe to these fields and
 * writers set their value.
 */
package status

import androidx.lifecycle.MutableLiveData
import app.clickshare.devices.ConnectionAssistant

/**
 * The drawer menu's switches, which the main screen observes: data usage (analytics allowed; the
 * same flag as ConnectionAssistant.connectionAssistantEnabled, which gates the rating card) and
 * the lab features. The connection assistant's switch is ConnectionAssistant.assistantState,
 * PresentSense's is ConnectionAssistant.assistantBusy.
 */
object AppStatus {
    /**
     * This is the same object as the assistant's flag, so a write through either name reaches the
     * observers of both.
     */
    @JvmField
    val dataUsageEnabled: MutableLiveData<Boolean> = ConnectionAssistant.connectionAssistantEnabled

    /**
     * Lab features start off on every launch, and nothing here reads a stored value.
     */
    @JvmField
    val labEnabled = MutableLiveData(false)
}
