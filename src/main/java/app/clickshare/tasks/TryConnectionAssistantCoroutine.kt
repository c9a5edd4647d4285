/*
 * Shows the connection assistant dialog when location permission is granted, or turns the
 * assistant off when it is not. When showAssistant is true, it registers a result listener, builds
 * the dialog arguments from ConnectionAssistant's state and marks a scan as in progress.
 */
package app.clickshare.tasks

import app.connection.ConnectionAssistantFragment
import com.ralletor.clickshare2.fragments.ClickShareMainFragment
import app.clickshare.devices.ConnectionAssistant
import androidx.core.os.bundleOf
import ui.callbacks.ActionCallback

suspend fun ClickShareMainFragment.tryConnectionAssistant(showAssistant: Boolean) {
    if (requestLocationPermission()) {
        if (showAssistant) {
            // Tying the listener to viewLifecycleOwner stops results from being delivered once the
            // fragment's view is destroyed.
            childFragmentManager.setFragmentResultListener(
                "CONNECTION_ASSISTANT_REQUEST_KEY", viewLifecycleOwner, ActionCallback(0, this)
            )

            // A null assistantState defaults to true, and isFirstTime is true unless
            // assistantVisible is exactly true, so null counts as a first time.
            val state = ConnectionAssistant.assistantState.value ?: true
            val isFirstTime = ConnectionAssistant.assistantVisible.value != true
            val assistantFragment = ConnectionAssistantFragment()
            assistantFragment.arguments = bundleOf(
                "KEY_CONNECTION_ASSISTANT_STATE" to state,
                "KEY_CONNECTION_ASSISTANT_IS_FIRST_TIME" to isFirstTime
            )
            val fragmentManager = childFragmentManager
            val tag = assistantFragment.tagName
            // Only show the assistant if it isn't already on screen
            if (fragmentManager.findFragmentByTag(tag) == null) {
                assistantFragment.show(fragmentManager, tag)
            }
            // Set even when an assistant was already showing, which suppresses the no-room dialog
            // in connectToMeetingRoom.
            scanInProgress = true
        }
    } else {
        ConnectionAssistant.setConnectionAssistant(false)
    }
}
