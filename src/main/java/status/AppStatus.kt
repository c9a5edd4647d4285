package status

import androidx.lifecycle.MutableLiveData

/**
 * The drawer menu's switches, which the main screen observes: data usage (analytics allowed)
 * and the lab features. The connection assistant's switch is ConnectionAssistant.assistantState,
 * PresentSense's is ConnectionAssistant.assistantBusy.
 */
object AppStatus {
    @JvmField
    val connectivityStatus = MutableLiveData(true)

    @JvmField
    val serviceStatus = MutableLiveData(false)
}
