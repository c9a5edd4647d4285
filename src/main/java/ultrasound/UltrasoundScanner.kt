/*
 * Holds the state that one listening session shares between whatever starts it, the receive
 * coroutine and observers: the receiver in use, a running flag and the stream of beacons.
 */
package ultrasound

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableSharedFlow
import org.quietmodem.Quiet.FrameReceiver

/**
 * PresentSense: listens with the microphone (Quiet modem, profile "audible-fsk2") for the beacons
 * meeting rooms send and hands each one on through [beacons]. The app holds one;
 * StartUltrasoundAction starts its receiver (the main screen's start-up and a refresh scan).
 */
class UltrasoundScanner(@JvmField val context: Context) {

    /** TRUE while a receiver listens. */
    @JvmField
    val scanning = MutableLiveData(false)

    /**
     * A read-only view of scanning for observers.
     */
    val scanState: LiveData<Boolean> = scanning

    /**
     * Null when no receiver is open. The receive coroutine reads it at start and sets it back to
     * null when it stops.
     */
    @JvmField
    var receiver: FrameReceiver? = null

    /** The beacons heard; decodeReceivedDataBasic/Short emit them. */
    val beacons = MutableSharedFlow<UltrasoundBeacon>()

    /**
     * A BASIC beacon carries a room code after the serial number; a SHORT one carries only the
     * serial number.
     */
    enum class BeaconType { BASIC, SHORT }

    /** [content] is the room's code for a BASIC beacon, empty for a SHORT one. */
    data class UltrasoundBeacon(val type: BeaconType, val serialNumber: String, val content: String)
}
