/*
 * Collects ultrasound beacons once the fragment is started, and launches a separate connection
 * attempt in the fragment's lifecycle scope for each beacon received.
 */
package app.clickshare.tasks

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.ralletor.clickshare2.fragments.ClickShareMainFragment
import kotlinx.coroutines.launch

class UltrasoundObserverCoroutine(
    private val fragment: ClickShareMainFragment
) {

    suspend operator fun invoke() {
        fragment.lifecycle.whenStarted {
            fragment.mUltrasoundScanner.beacons.collect { beacon ->
                fragment.lifecycleScope.launch {
                    fragment.connectToMeetingRoom(
                        beacon = beacon,
                    )
                }
            }
        }
    }
}
