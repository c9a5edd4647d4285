package ultrasound

import android.Manifest
import app.clickshare.tasks.StartUltrasoundAction
import com.ralletor.clickshare2.fragments.ClickShareMainFragment
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.quietmodem.Quiet.FrameReceiver
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ultrasound.UltrasoundScanner.BeaconType
import ultrasound.UltrasoundScanner.UltrasoundBeacon

@RunWith(RobolectricTestRunner::class)
class UltrasoundScannerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val scanner = UltrasoundScanner(context)

    /** The main screen's start of listening, which its start-up and a refresh scan run. */
    private fun startListening() {
        StartUltrasoundAction(ClickShareMainFragment().also { it.mUltrasoundScanner = scanner }).invoke()
    }

    @After
    fun stopListening() {
        scanner.receiver?.close()
        FrameReceiver.MICROPHONE.clear()
    }

    @Test
    fun heardFramesBecomeBeacons() = runBlocking {
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val heard = async(start = CoroutineStart.UNDISPATCHED) { scanner.beacons.take(2).toList() }

        startListening()
        FrameReceiver.MICROPHONE.add("1863552437:42".toByteArray())
        FrameReceiver.MICROPHONE.add("1863552438".toByteArray())

        assertEquals(
            listOf(
                UltrasoundBeacon(BeaconType.BASIC, "1863552437", "0042"),
                UltrasoundBeacon(BeaconType.SHORT, "1863552438", "")
            ),
            withTimeout(5000) { heard.await() }
        )
    }

    @Test
    fun withoutMicrophonePermissionNothingListens() {
        startListening()

        assertNull(scanner.receiver)
        assertEquals(false, scanner.scanning.value)
    }
}
