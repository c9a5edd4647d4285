package ultrasound

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.quietmodem.Quiet.FrameReceiver
import org.quietmodem.Quiet.FrameReceiverConfig

/**
 * PresentSense: listens with the microphone (Quiet modem, profile "audible-fsk2") for the beacons
 * meeting rooms send and hands each one on through [beacons]. The app holds one.
 */
class UltrasoundScanner(@JvmField val context: Context) {

    /** TRUE while a receiver listens. */
    @JvmField
    val scanning = MutableLiveData(false)

    val scanState: LiveData<Boolean> = scanning

    @JvmField
    var receiver: FrameReceiver? = null

    /** The beacons heard; decodeReceivedDataBasic/Short emit them. */
    val beacons = MutableSharedFlow<UltrasoundBeacon>()

    enum class BeaconType { BASIC, SHORT }

    /** [content] is the room's code for a BASIC beacon, empty for a SHORT one. */
    data class UltrasoundBeacon(val type: BeaconType, val serialNumber: String, val content: String)

    /**
     * Starts a receiver, unless one listens already or RECORD_AUDIO is not granted. It listens
     * until no frame comes for 60 s. Runs on the main thread. A refresh scan with PresentSense on
     * starts it here; the main screen's start-up runs the same steps as StartUltrasoundAction.
     */
    fun startScanning() {
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
            scanning.value == true
        ) return
        scanning.value = true
        val frameReceiver = try {
            FrameReceiver(FrameReceiverConfig(context, "audible-fsk2").apply { setNumBuffers(10L) })
        } catch (e: Exception) {
            Log.e("ClickShareApp", "[Ultrasound] init receiver failed. e = $e")
            scanning.value = false
            return
        }
        receiver = frameReceiver
        frameReceiver.setBlocking(60L, 0L)
        frameReceiver.setWaveformSource(null)
        CoroutineScope(Dispatchers.IO).launch(block = UltrasoundReceiveCoroutine(this, null))
    }
}
