/*
 * Emits a SHORT beacon that carries the serial number and an empty value.
 */
package ultrasound

suspend fun decodeReceivedDataShort(scanner: UltrasoundScanner, serialNumber: String) {
    scanner.beacons.emit(UltrasoundScanner.UltrasoundBeacon(UltrasoundScanner.BeaconType.SHORT, serialNumber, ""))
}
