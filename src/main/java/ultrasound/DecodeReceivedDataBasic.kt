/*
 * Wraps a received code in a BASIC beacon and emits it on the scanner's beacons, suspending until
 * the emit completes.
 */
package ultrasound

suspend fun decodeReceivedDataBasic(
    scanner: UltrasoundScanner,
    serialNumber: String,
    receivedFrequencies: String
) {
    var receivedValue = receivedFrequencies
    // Left-pad the received code with zeros to four characters
    while (receivedValue.length < 4) {
        // For example, "7" becomes "0007", and codes of four or more characters pass through
        // unchanged.
        receivedValue = "0$receivedValue"
    }
    scanner.beacons.emit(
        UltrasoundScanner.UltrasoundBeacon(
            UltrasoundScanner.BeaconType.BASIC,
            serialNumber,
            receivedValue
        )
    )
}
