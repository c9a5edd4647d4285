/*
 * Keeps a status notification in step with the connection while the fragment lives. onViewCreated
 * prepares a silent, high-priority builder that opens ClickShareMainActivity when tapped. Each
 * onResume maps the connection and sender state to a text and reposts the notification, and
 * onDestroy cancels it by the same id. onDestroyView clears the entries map through clearEntries,
 * which subclasses may override.
 */
package app.clickshare.tasks

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import app.controller.AppStateHolder
import app.meeting.ConnectionState
import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.ClickShareMainActivity
import com.ralletor.clickshare2.mirroring.SenderManager

open class StatusNotificationFragment : Fragment() {
    /**
     * onResume skips all work while this is still null.
     */
    var notificationBuilder: NotificationCompat.Builder? = null
    val entries = mutableMapOf<Any, Any>()

    override fun onDestroyView() {
        super.onDestroyView()
        clearEntries()
    }

    override fun onResume() {
        super.onResume()

        notificationBuilder?.apply {
            val connectionState = AppStateHolder.connectionState()
            val senderState = SenderManager.state
            // Only Unknown/Disconnected, Authenticating with a Connected sender, and ReadyToShare with
            // a Login sender produce text; any other pair leaves the last posted notification as it was.
            val content = when (connectionState) {
                ConnectionState.Unknown -> getString(R.string.not_connected)
                ConnectionState.Disconnected -> getString(R.string.not_connected)
                ConnectionState.Pairing -> null
                ConnectionState.Authenticating -> {
                    when (senderState) {
                        SenderManager.State.Connected -> getString(R.string.connected)
                        else -> null
                    }
                }
                ConnectionState.ReadyToShare -> {
                    when (senderState) {
                        SenderManager.State.Login -> getString(R.string.connected)
                        else -> null
                    }
                }
                ConnectionState.Sharing -> null
                else -> null
            }

            if (content != null) {
                setContentText(
                    content
                )
                requireActivity().applicationContext.let {
                    // The id 186 with a null tag must match the cancel call in onDestroy, or the
                    // posted notification would remain after the fragment is gone.
                    NotificationManagerCompat.from(it).notify(null, 186, build())
                }
            }
        }
    }

    /**
     * Cancelling by the same id removes the notification that onResume posted, before the fragment
     * is torn down.
     */
    override fun onDestroy() {
        (
            requireContext().getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
            ).cancel(186)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The second argument is the notification channel id that every notification built here is
        // posted to.
        val builder = NotificationCompat.Builder(requireContext(), "com.ralletor.clickshare.presenter")
        notificationBuilder = builder.apply {
            setShowWhen(false)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setCategory("status")
            setSmallIcon(R.mipmap.ic_navigationbar)
            // Initial text, which onResume replaces only when the current state pair maps to a
            // text.
            setContentText(getString(R.string.not_connected))
            setContentIntent(
                PendingIntent.getActivity(
                    requireContext(),
                    0,
                    Intent(requireContext(), ClickShareMainActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            // With setShowWhen(false) above, no timestamp is shown for this fixed time.
            setWhen(0)
            // Silent, so reposting on every resume makes no sound or vibration.
            setSilent(true)
        }
    }

    /**
     * Open so subclasses can extend the cleanup done from onDestroyView.
     */
    open fun clearEntries() {
        entries.clear()
    }
}
