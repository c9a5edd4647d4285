/*
 * Reacts to app and connection state changes for the slide-up view. It stores the resolved page as
 * pendingPage and posts updateViewTask, either at once or after 100 ms depending on
 * shouldUpdateImmediately. When pairing ends in a disconnect with no active Wi-Fi network while
 * the flipper shows child 2, it opens the Wi-Fi settings dialog. Exceptions from either part are
 * logged.
 */
package ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.widget.ViewFlipper
import app.controller.AppStateHolder
import app.meeting.AppState
import app.meeting.ConnectionState
import app.ui.DialogHelper
import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.ui.SlideUpView

class ConnectionStateListener(
    private val owner: SlideUpView
) : AppStateHolder.StateListener {
    override fun onStateChanged(
        oldAppState: AppState,
        oldConnectionState: ConnectionState,
        newAppState: AppState,
        newConnectionState: ConnectionState
    ) {
        val pageId = owner.resolveDisplayedPage(newAppState, newConnectionState)

        try {
            // A result of -1 posts nothing. A page that is already pending is not posted again, so
            // repeated changes that resolve to the same page queue no extra update.
            if (pageId != -1 && owner.pendingPage != pageId) {
                owner.pendingPage = pageId

                if (!owner.shouldUpdateImmediately) {
                    owner.updateHandler.postDelayed(owner.updateViewTask, 100L)
                } else {
                    owner.updateHandler.post(owner.updateViewTask)
                }
            }

            if (oldConnectionState == ConnectionState.Pairing &&
                newConnectionState == ConnectionState.Disconnected
            ) {
                // "connectivity" is the ConnectivityManager service name. With no active network
                // the capabilities stay null, which counts as having no Wi-Fi.
                val connectivityManager = owner.context.getSystemService("connectivity") as ConnectivityManager
                val networkCapabilities = connectivityManager.activeNetwork?.let {
                    connectivityManager.getNetworkCapabilities(it)
                }

                if (networkCapabilities == null ||
                    !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                ) {
                    val container = owner.findViewCached<ViewFlipper>(R.id.vf_container_flipper)

                    if (container.displayedChild == 2) {
                        val context = owner.context
                        val message = context.getString(R.string.connection_error_receiver_disconnected)
                        val title = context.getString(R.string.connection_error_receiver_disconnected_title)

                        DialogHelper.showWifiSettingsDialog(context, title, message)
                    }
                }
            }
        } catch (error: Exception) {
            Log.e("ClickShareApp", "[SlideUpView][onStateChanged] e = $error")
        }
    }
}
