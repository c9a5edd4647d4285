/*
 * Slides up the main fragment's panel if the connection assistant is busy, checking only once the
 * fragment's lifecycle has reached at least CREATED.
 */
package app.clickshare.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import app.clickshare.devices.ConnectionAssistant
import com.ralletor.clickshare2.fragments.ClickShareMainFragment

class MeetingRoomScanCoroutine(
    private val fragment: ClickShareMainFragment
) {

    suspend operator fun invoke() {
        fragment.lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
            // A null value counts as not busy.
            if (ConnectionAssistant.assistantBusy.value == true) {
                fragment.binding.slideUpView.slideUp()
            }
        }
    }
}
