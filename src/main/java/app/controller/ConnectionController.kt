/*
 * A singleton that keeps connection state in static fields. connect stores the name, then on an IO
 * coroutine finds the matching room in DevicesModel, records its serial number and runs
 * ConnectToBaseUnitCoroutine. connectToAddress registers listener with SenderManager, sets
 * Pairing, and calls init before connect. SenderEvents turns every later SenderManager event into
 * a ConnectionState. setState posts each state to AppStateHolder on the main thread, so states are
 * applied in the order they were posted.
 */
package app.controller

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.clickshare.devices.DeviceBaseUnit
import app.clickshare.devices.DevicesModel
import app.meeting.ConnectionState
import com.ralletor.clickshare2.mirroring.SenderManager
import device.DeviceIdProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Connects to a meeting room's base unit: a room name or a host name becomes an address that
 * SenderManager connects to, and SenderManager's events become AppStateHolder's connection states.
 */
object ConnectionController {
    const val port = 6542

    // The room or host name being connected to.
    @JvmField
    var hostname = ""

    // The chosen room; null for a typed host name or address, which is looked up in DNS instead.
    @JvmField
    var device: DeviceBaseUnit? = null

    var selectedDevice: DeviceBaseUnit? = null
    /**
     * Set on every connect from the matched room's serial number, and null when no room matched.
     */
    var selectedDeviceId: String? = null

    // Hears a name that resolves to no address (INCORRECTNAME) or a room not on this network
    // (DEVICENOTFOUND); it is called on a background thread.
    @JvmField
    var callback: ConnectionCallback? = null

    // Handed to SenderManager on each connect. The main activity puts its own SenderListener here.
    @JvmField
    var listener: SenderManager.EventListener = SenderEvents()

    /**
     * Connects to [name]. With [isRoom] the name is first looked up among the rooms DevicesModel
     * knows (by the name the room list shows); a name that is no room is resolved as a host name.
     */
    @JvmStatic
    fun connect(context: Context, name: String, isRoom: Boolean) {
        // Set before the coroutine starts, so hostname holds the new name when connect returns,
        // while device still holds the previous value until the lookup runs.
        hostname = name
        @Suppress("UNCHECKED_CAST")
        val connectToBaseUnit = ConnectToBaseUnitCoroutine(context, name, null) as suspend CoroutineScope.() -> Unit
        // A new scope on each call, so the DevicesModel read and the connect work run on an IO
        // thread, not the caller's.
        CoroutineScope(Dispatchers.IO).launch {
            // Case-insensitive, first match wins: "room a" picks a unit shown as "Room A". A name
            // that matches no room, or isRoom false, leaves device null.
            device = if (isRoom) DevicesModel.getDevices().firstOrNull { it.displayName().equals(name, true) } else null
            selectedDeviceId = device?.serialNumber
            // Runs in the same coroutine after device and selectedDeviceId are assigned, so both
            // are already set when it starts.
            connectToBaseUnit()
        }
    }

    /** Connects to a base unit by its host name or address, as the auto-connect finds it. */
    @JvmStatic
    fun connectPin(context: Context, host: String) {
        // Always takes the host-name path: there is no room lookup, and device becomes null.
        connect(context, host, false)
    }

    /** Hands the listener and the address to SenderManager; the panel shows the connecting page. */
    @JvmStatic
    fun connectToAddress(context: Context, ip: String) {
        DeviceIdProvider.init(context)
        // The listener is set first, so any event raised by init or connect goes to it.
        SenderManager.setEventListener(listener)
        // Pairing is posted before connect starts, so a Disconnected from a quick failure is
        // posted later and lands after it.
        setState(ConnectionState.Pairing)
        SenderManager.init()
        SenderManager.connect(ip)
    }

    /**
     * Each call posts to the main looper's queue. A call made on the main thread still waits for
     * the next loop, and states apply in post order.
     */
    private fun setState(state: ConnectionState) {
        // Events come on SenderManager's threads; the state and the views that follow it live on
        // the main thread.
        Handler(Looper.getMainLooper()).post { AppStateHolder.setConnectionState(state) }
    }

    /**
     * A fun interface, so a Kotlin lambda can serve as the callback.
     */
    fun interface ConnectionCallback {
        fun onError(host: String, error: ConnectionError)
    }

    /**
     * A plain value holder; the caller supplies the port.
     */
    class ConnectionError(val host: String, val type: ErrorType, val port: Int)

    enum class ErrorType {
        INCORRECTNAME,
        DEVICENOTFOUND
    }

    /**
     * SenderManager's connection events as AppStateHolder states: a passcode request shows the
     * passcode page (Authenticating), a wrong code shows it again, the right one (or a unit that
     * asks none) gives ReadyToShare, and a failed or lost connection gives Disconnected.
     */
    open class SenderEvents : SenderManager.EventListener() {
        /**
         * A unit that needs no passcode goes to ReadyToShare through onLoginSuccess, so a subclass
         * that overrides onLoginSuccess changes this path as well.
         */
        override fun onConnected(needPasscode: Boolean) {
            if (needPasscode) {
                setState(ConnectionState.Authenticating)
            } else {
                onLoginSuccess()
            }
        }

        override fun onLoginSuccess() {
            setState(ConnectionState.ReadyToShare)
        }

        /**
         * A wrong code keeps Authenticating, so the passcode page stays up for another try.
         */
        override fun onLoginFailed(errorCode: Int, errorMsg: String) {
            setState(ConnectionState.Authenticating)
        }

        /**
         * An expired passcode also goes back to Authenticating, so a fresh code can be entered.
         */
        override fun onAuthenticationPasscodeExpired() {
            setState(ConnectionState.Authenticating)
        }

        /**
         * Every connect failure gives Disconnected, whatever state it came from.
         */
        override fun onConnectFailed(errorCode: Int, errorMsg: String, state: SenderManager.State) {
            setState(ConnectionState.Disconnected)
        }

        override fun onInitFailed() {
            setState(ConnectionState.Disconnected)
        }

        override fun onDisconnected() {
            setState(ConnectionState.Disconnected)
        }

        /**
         * A send error while the connection is still up leaves the state as it is.
         */
        override fun onStreamSendError(errorCode: Int, errorMsg: String) {
            // The unit dropping the connection while sharing ends here, not in onDisconnected.
            if (SenderManager.state == SenderManager.State.Disconnected) {
                setState(ConnectionState.Disconnected)
            }
        }
    }
}
