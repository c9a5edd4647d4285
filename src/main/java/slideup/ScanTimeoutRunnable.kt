/*
 * Keeps no state of its own: each run only sets the shared scan state in AppStateHolder to Idle,
 * so one instance can be posted again for every scan.
 */
package slideup

import app.controller.AppStateHolder
import model.ScanState

/**
 * Ends the refresh scan's Scanning state when its time is up (6 s, or 60 s with the ultrasound
 * scan); the scan-state listener then stops the spinner and shows the guide if no room was found.
 */
class ScanTimeoutRunnable : Runnable {
    override fun run() {
        AppStateHolder.setScanState(ScanState.Idle)
    }
}
