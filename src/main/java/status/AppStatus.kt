package status

import androidx.lifecycle.MutableLiveData

/**
 * The drawer menu's switches, which the main screen observes: data usage (analytics allowed),
 * PresentSense (listening for the rooms' beacons) and the lab features. The connection
 * assistant's switch is ConnectionAssistant.assistantState.
 */
object AppStatus {
    @JvmField
    val connectivityStatus = MutableLiveData(true)

    @JvmField
    val networkStatus = MutableLiveData(false)

    @JvmField
    val serviceStatus = MutableLiveData(false)
}
