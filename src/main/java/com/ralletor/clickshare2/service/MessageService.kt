/*
 * Shows text messages from the app in a high-priority notification and stops itself after a quiet
 * spell. showMessage sends an intent with the message to this service as a foreground service.
 * onStartCommand refreshes the activity time and calls startForeground with a notification that
 * opens the main activity. The coroutine started in onCreate polls that activity time from a
 * background thread and calls stopSelf once no message has come for the quiet period. The
 * companion also records whether the app's process is in the background, through the observer it
 * exposes.
 */
package com.ralletor.clickshare2.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.ClickShareMainActivity
import com.ralletor.clickshare2.ProcessLifeCycleObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessageService : Service() {

    /**
     * Wall-clock time of creation or of the last non-blank message; onStartCommand writes it and
     * the polling coroutine reads it on a Default dispatcher thread.
     */
    private var lastActivityTime: Long = 0L
    /**
     * Kept so onDestroy can cancel the polling loop.
     */
    private var inactivityWatch: Job? = null

    private val channelId = "com.ralletor.clickshare.presenter.message"
    /**
     * Every message posts under this one id, so a new message replaces the text of the previous
     * one instead of adding a second notification.
     */
    private val notificationId = 172

    /**
     * With 500 ms polls, the service stops between 10 and about 10.5 s after the last message: a
     * message at t=0 is still within the period at each check up to 9.5 s, and the first check at
     * or after 10 s ends the loop.
     */
    private val quietPeriodMillis = 10000L // 10 seconds
    private val pollIntervalMillis = 500L // 500ms


    private val binder = Binder()

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }


    override fun onCreate() {
        super.onCreate()
        // Starting the clock here means the service also winds down about 10 s after creation if
        // no usable message arrives.
        updateActivityTime()
        inactivityWatch = CoroutineScope(Dispatchers.Default).launch {
            waitForInactivity()
            stopSelf()
        }
    }

    // The watch belongs to this instance: it ends with it, so it can't stop a later run.
    override fun onDestroy() {
        inactivityWatch?.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY lets the system recreate the service after it is killed; that restart comes
        // with a null intent, which falls to the else branch and shows nothing.
        return when (intent?.action) {
            "com.ralletor.clickshare2.messageservice.ACTION_AUTOCANCEL" -> {
                val message =
                    intent?.extras?.get("com.ralletor.clickshare2.messageservice.KEY_MESSAGE") as String?

                if (message?.isNotBlank() == true) {
                    updateActivityTime()
                    // Creating a channel whose id already exists does not change the importance it
                    // already has, so each message reuses the same channel.
                    val channel = NotificationChannel(
                        channelId,
                        getString(R.string.message_service_name),
                        NotificationManager.IMPORTANCE_HIGH
                    )

                    val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(channel)

                    val notificationIntent = Intent(this, ClickShareMainActivity::class.java)
                    // The tap opens the main activity in a fresh task, clearing any task it
                    // already had.
                    notificationIntent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
                    // message. FLAG_IMMUTABLE is required from Android 12 on.
                    val pendingIntent = PendingIntent.getActivity(
                        this, 0, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )


                    val notification = NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_navigationbar)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentText(message)
                        .setStyle(
                            NotificationCompat.BigTextStyle()
                                .bigText(message)
                        )
                        .setAutoCancel(true)
                        .build()

                    startForeground(notificationId, notification)
                }
                START_STICKY
            }

            else -> super.onStartCommand(intent, flags, startId)
        }
    }


    companion object {
        // True from the moment no activity of the app is started until one starts again.
        @JvmField
        var inBackground = false

        // The application registers it with ProcessLifecycleOwner.
        @JvmField
        val processObserver: ProcessLifeCycleObserver = object : ProcessLifeCycleObserver() {
            override fun onForeground() {
                inBackground = false
            }

            override fun onBackground() {
                inBackground = true
            }
        }

        /**
         * Shows [message] in the service's notification; for a message the app has while it is in
         * the background, where no dialog is seen. The message must not be blank.
         */
        @JvmStatic
        fun showMessage(context: Context, message: String) {
            // The action and extra key must match the strings that onStartCommand checks.
            val intent = Intent(context, MessageService::class.java)
                .setAction("com.ralletor.clickshare2.messageservice.ACTION_AUTOCANCEL")
                .putExtra("com.ralletor.clickshare2.messageservice.KEY_MESSAGE", message)
            // Starting the service this way obliges it to call startForeground soon, and
            // onStartCommand does that only for a non-blank message.
            ContextCompat.startForegroundService(context, intent)
        }
    }

    private fun updateActivityTime() {
        // Uses the same wall clock that waitForInactivity compares against.
        lastActivityTime = System.currentTimeMillis()
    }

    // Polls until no message has arrived for the quiet period.
    suspend fun waitForInactivity() {
        // do-while always waits one interval before the first check.
        do {
            delay(pollIntervalMillis)
        } while (System.currentTimeMillis() - lastActivityTime < quietPeriodMillis)
    }
}
