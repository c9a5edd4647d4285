/*
 * Runs as a suspend function on a scope. One call loops over the scanner's receiver, splits each
 * frame's text at its first colon and passes the pieces, with the scanner, to the matching decode
 * function. The cleanup in finally leaves the scanner ready for the next start.
 */
package ultrasound

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import java.io.IOException
import kotlin.coroutines.Continuation

/**
 * Reads the frames the Quiet receiver of [scanner] hears and hands each on as a beacon.
 *
 * Frame payload, the plainest form the decode functions take: ASCII text, the base unit's serial
 * number, for a BASIC beacon followed by ':' and the room's numeric code of up to 4 digits
 * (leading zeros may be left out).
 *   "1863552437:42" -> BASIC beacon, serial "1863552437", code "0042"
 *   "1863552437"    -> SHORT beacon, serial "1863552437", no code
 *
 * It listens until receive fails (no frame within the receiver's blocking time, or closed), then
 * closes the receiver, clears it and sets scanning back to FALSE, so that a later start listens
 * again. The second constructor argument is the completion of the compiled lambda this class
 * stands for; launch passes its own, so it is not used.
 */
class UltrasoundReceiveCoroutine(
    private val scanner: UltrasoundScanner,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no receiver there is nothing to listen to, so it returns at once and leaves
        // scanning as it is.
        val receiver = scanner.receiver ?: return
        // One buffer is reused for every frame, and each receive overwrites it.
        val frame = ByteArray(1024)
        try {
            while (true) {
                // Only the bytes that receive reports are decoded, so leftovers from a longer
                // earlier frame are ignored.
                val payload = String(frame, 0, receiver.receive(frame).toInt(), Charsets.US_ASCII)
                // With no colon this is the whole payload, which is the SHORT case.
                val serialNumber = payload.substringBefore(':')
                if (payload.contains(':')) {
                    // Passes everything after the first colon: "123:42" passes "42".
                    decodeReceivedDataBasic(scanner, serialNumber, payload.substringAfter(':'))
                } else {
                    decodeReceivedDataShort(scanner, serialNumber)
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught; anything else, cancellation included, still passes
            // through finally.
            Log.i("ClickShareApp", "[Ultrasound] receiver stopped. e = $e")
        } finally {
            receiver.close()
            scanner.receiver = null
            // postValue works from any thread, and observers get FALSE later on the main thread.
            scanner.scanning.postValue(false)
        }
    }
}
