/*
 * Starts the scanner's listening through the same action the main fragment runs, then adds one
 * frame holding only a serial number to the receiver's microphone queue. The first beacon from the
 * scanner's flow must be a SHORT beacon with that serial and an empty code, within 5 s. The
 * collector starts before listening does. The @After closes the receiver and clears the queue so
 * no frame is left over for another test.
 */
package ultrasound

import android.Manifest
import app.clickshare.tasks.StartUltrasoundAction
import com.ralletor.clickshare2.fragments.ClickShareMainFragment
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.quietmodem.Quiet.FrameReceiver
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ultrasound.UltrasoundScanner.BeaconType
import ultrasound.UltrasoundScanner.UltrasoundBeacon

/** A beacon of the serial number alone (PresentSenseTest hears beacons with a code). */
@RunWith(RobolectricTestRunner::class)
class UltrasoundScannerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val scanner = UltrasoundScanner(context)

    @After
    fun stopListening() {
        scanner.receiver?.close()
        FrameReceiver.MICROPHONE.clear()
    }

    @Test
    fun aSerialAloneIsAShortBeaconWithoutCode() = runBlocking {
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // UNDISPATCHED runs the collector to its first suspension right away, so it is already
        // collecting when the frame is added.
        val heard = async(start = CoroutineStart.UNDISPATCHED) { scanner.beacons.first() }

        // The main screen's start of listening, which its start-up and a refresh scan run.
        StartUltrasoundAction(ClickShareMainFragment().also { it.mUltrasoundScanner = scanner }).invoke()
        FrameReceiver.MICROPHONE.add("1863552438".toByteArray())

        assertEquals(UltrasoundBeacon(BeaconType.SHORT, "1863552438", ""), withTimeout(5000) { heard.await() })
    }
}
