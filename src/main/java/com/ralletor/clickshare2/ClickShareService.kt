/*
 * Runs screen and audio mirroring as an Android foreground service. A screen-capture consent
 * result becomes a MediaProjection, a virtual display that feeds the mirroring session's image
 * surface, and an optional playback-capture audio thread. Commands arrive both as start intents
 * and through a non-exported broadcast receiver, and both paths call the same start, pause, resume
 * and stop methods. Those methods also rewrite the title, text and first action of the ongoing
 * notification. The notification must be built by SHOWSTARTNOTIFY before those updates show, and a
 * consent result must arrive through MEDIA_PROJECTION_ACQUIRED before a projection can be created.
 */
package com.ralletor.clickshare2

import app.analytics.AmplitudeTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import com.ralletor.clickshare.presenter.R
import com.ralletor.clickshare2.mirroring.SenderManager
import compat.ForegroundServiceHelper
import app.controller.AppStateHolder
import app.controller.AudioShareThread
import app.controller.CastButton
import app.controller.MirroringSession
import app.controller.ScreenImage
import app.controller.SilenceListenerImpl
import app.controller.moderationThumbnail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.meeting.AppState
import app.meeting.ConnectionState
import org.json.JSONObject

/**
 * The service passes itself twice to CastButton in onCreate, and its onSelected and
 * onStartProjection overrides route button events into pausing and starting.
 */
class ClickShareService : Service(), CastButton.Listener {

    /**
     * The ongoing notification is built only by SHOWSTARTNOTIFY. Pause, resume and stop change its
     * extras and its first action in place and then post it again; while it is null they skip that
     * update.
     */
    private var notification: Notification? = null
    /**
     * Holds the current session, or null after stopSharing. It is replaced on configuration
     * changes, and pause, resume and stop synchronize on it.
     */
    private var mirrorController: MirroringSession? = null
    /**
     * Holds the consent result from the permission activity. On API 34 and above stopSharing
     * clears it, so the next start asks for consent again; on older releases it is reused.
     */
    private var projectionIntent: Intent? = null
    /**
     * Is non-null while capture is live. It stores whatever createMediaProjection returned, so a
     * failed attempt leaves it null and the next start tries again.
     */
    private var mediaProjection: MediaProjection? = null
    /**
     * Created in createMediaProjection, resized and pointed at a new surface on configuration
     * change, and released in stopSharing.
     */
    private var virtualDisplay: VirtualDisplay? = null

    /**
     * Images carried from a session being torn down to the next one. Each new session's handler
     * takes them as its imageCache, and then this field is cleared.
     */
    private var pendingFrames: List<ScreenImage>? = null
    /**
     * Limits the volume-adjustment analytics event to one per start of sharing. Both start paths
     * reset it to false.
     */
    private var volumeAdjusted = false
    /**
     * Assigned in onCreate; onDestroy reads it to remove the overlay views.
     */
    private lateinit var mViewController: CastButton

    companion object {
        @JvmStatic
        fun createMediaProjection(service: ClickShareService): MediaProjection? {
            val intent = service.projectionIntent
            // Without the consent result there is nothing to build a projection from, so nothing
            // is set up.
            if (intent == null) {
                Log.e("ClickShareApp", "[ClickShareService][createMediaProjection] intent is null")
                return null
            }
            // From Android 10 the service must be in the foreground before the projection is
            // requested. This posts a silent notification with id 171 on its own channel, separate
            // from the main notification's id 170.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val channel = NotificationChannel(
                    "com.ralletor.clickshare.presenter.background",
                    service.getString(R.string.bg_service_name),
                    NotificationManager.IMPORTANCE_NONE
                )
                channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                val nMgr = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                nMgr.createNotificationChannel(channel)
                val builder =
                    NotificationCompat.Builder(service, "com.ralletor.clickshare.presenter.background")
                builder.setOngoing(true)
                builder.setCategory(NotificationCompat.CATEGORY_SERVICE)
                builder.setSmallIcon(R.mipmap.ic_navigationbar)
                val notification = builder.build()
                if (Build.VERSION.SDK_INT >= 34) {
                    ForegroundServiceHelper.startForeground(service, notification)
                } else {
                    service.startForeground(171, notification)
                }
            }
            val resolution = SenderManager.calculateSuitableResolution(service.resources)
            val width = service.resources.displayMetrics.widthPixels
            val height = service.resources.displayMetrics.heightPixels
            // The result is stored before the null check, so a failed factory call also drops any
            // earlier session reference.
            val controller = MirroringSession.SessionFactory.create(resolution)
            service.mirrorController = controller
            if (controller == null) {
                return null
            }
            // Frames saved during an earlier rebuild replace the new handler's image cache once,
            // and then the field is cleared so they are not handed over twice.
            val frames = service.pendingFrames
            if (frames != null) {
                val handler = controller.handler
                if (handler != null) {
                    handler.releaseImageCache()
                    handler.imageCache = frames
                }
                service.pendingFrames = null
            }
            val projectionManager =
                service.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            // A throwing getMediaProjection call is logged and treated like a null result, which
            // ends setup. The session created above stays stored but is not started.
            val projection: MediaProjection? = try {
                projectionManager.getMediaProjection(Activity.RESULT_OK, intent)
            } catch (e: Exception) {
                Log.e(
                    "ClickShareApp",
                    "[ClickShareService][createMediaProjection] getMediaProjection failed! e = $e"
                )
                null
            }
            if (projection == null) {
                Log.e(
                    "ClickShareApp",
                    "[ClickShareService][createMediaProjection] mediaProjection is null"
                )
                return null
            }
            // The music stream's current and maximum levels seed the audio thread's starting
            // volume below.
            val audioMgr = service.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val audioVolume = audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC)
            val audioMaxVolume = audioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val session = service.mirrorController
            if (session != null) {
                // If the connection is already pausing, the new audio thread starts paused so
                // audio does not leak out ahead of a resume.
                val paused = AppStateHolder.connectionState() == ConnectionState.Pausing
                var thread: AudioShareThread? = null
                // Playback capture of other apps' audio needs Android 10
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val format = SenderManager.buildAudioFormat()
                    if (format != null) {
                        // getMinBufferSize returns negative error codes for unsupported formats,
                        // so only values of 1 or more go on. Small sizes are raised to 2048; for
                        // example 1792 becomes 2048, while 3840 is kept.
                        var minBufferSize = AudioRecord.getMinBufferSize(
                            format.sampleRate,
                            format.channelMask,
                            format.encoding
                        )
                        if (minBufferSize >= 1) {
                            if (minBufferSize < 2048) {
                                minBufferSize = 2048
                            }
                            val record: AudioRecord? = try {
                                /**
                                 * Only media, game and unknown usages are captured, so other apps'
                                 * audio with different usages is left out of the shared stream.
                                 */
                                val configuration = AudioPlaybackCaptureConfiguration.Builder(projection)
                                    .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                                    .addMatchingUsage(AudioAttributes.USAGE_GAME)
                                    .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                                    .build()
                                AudioRecord.Builder()
                                    .setAudioFormat(format)
                                    .setAudioPlaybackCaptureConfig(configuration)
                                    .setBufferSizeInBytes(minBufferSize)
                                    .build()
                            } catch (e: Exception) {
                                Log.e(
                                    "ClickShareApp",
                                    "[AudioShareThread][create] build AudioRecord failed. e = $e"
                                )
                                null
                            }
                            // The thread exists only when the record was built. Any failure above
                            // leaves thread null, and the session then gets no audio.
                            if (record != null) {
                                thread = AudioShareThread()
                                thread.paused = paused
                                thread.bufferSize = minBufferSize
                                thread.audioRecord = record
                            }
                        }
                    }
                }
                // The volume is an integer percentage of the stream maximum. For example, level 7
                // of a maximum of 15 gives 700 / 15 = 46.
                if (thread != null) {
                    thread.level = audioMaxVolume
                    val volumePercent = audioVolume * 100 / audioMaxVolume
                    thread.volume = volumePercent.toShort()
                    val sessionHandler = session.handler
                    if (sessionHandler != null) {
                        // Bitrate adaptation and the silence listener are only switched on when
                        // there is audio to share.
                        sessionHandler.bitrateAdaptEnabled = true
                    }
                    thread.listener = SilenceListenerImpl(session)
                }
                // The assignment is made even when thread is null, so the session never keeps an
                // audio thread from an earlier setup.
                session.audioThread = thread
            }
            try {
                // The callback runs on the main looper and calls stopSharing when the system ends
                // the projection. If registration fails, capture still goes on without that
                // notice.
                projection.registerCallback(service.projectionCallback, Handler(Looper.getMainLooper()))
            } catch (e: Exception) {
                Log.e(
                    "ClickShareApp",
                    "[ClickShareService][createMediaProjection] register mediaProjection callback failed. e = $e"
                )
            }
            // The display is sized to the computed suitable resolution rather than the raw screen
            // pixels, while using the screen's density.
            val displayResolution =
                SenderManager.calculateSuitableResolution(service.resources)
            try {
                // The surface may be null if the session has no handler yet; createVirtualDisplay
                // accepts a null surface.
                val surface = service.mirrorController?.handler?.imageSurface
                service.virtualDisplay = projection.createVirtualDisplay(
                    "MirrorOpDisplay",
                    displayResolution.x,
                    displayResolution.y,
                    service.resources.displayMetrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                    surface,
                    null,
                    null
                )
                // The session starts only after the display exists. If creation throws, the
                // session is left unstarted.
                service.mirrorController?.start()
            } catch (e: Exception) {
                Log.e(
                    "ClickShareApp",
                    "[ClickShareService][createMediaProjection] createVirtualDisplay failed. e = $e"
                )
            }
            return projection
        }
    }

    override fun onSelected() {
        // A button selection pauses sharing, tagged "button" in analytics.
        pauseSharing("button")
    }

    /**
     * Acts only in Login, StartSent, StopSent or Pause. If a live projection and session exist, it
     * just restarts the session; if only the consent result exists, it builds the pipeline again.
     * Otherwise it opens PermissionAcquireActivity, which needs FLAG_ACTIVITY_NEW_TASK because it
     * is started from a service context. MEDIA_PROJECTION_ACQUIRED in onStartCommand is where a
     * consent result is taken in.
     */
    override fun onStartProjection() {
        val state = SenderManager.state
        when (state) {
            SenderManager.State.Login,
            SenderManager.State.StartSent,
            SenderManager.State.StopSent,
            SenderManager.State.Pause -> {
                if (projectionIntent != null) {
                    val controller = mirrorController
                    if (mediaProjection == null || controller == null) {
                        mediaProjection = createMediaProjection(this)
                    } else {
                        controller.start()
                    }
                } else {
                    val intent = Intent(this, PermissionAcquireActivity::class.java)
                        .setAction("ACTION_ACQUIRE_MEDIA_PROJECTION")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
            else -> {}
        }
    }

    /**
     * Pauses capture while keeping the projection and session alive, so resumeSharing can continue
     * without new consent.
     */
    fun pauseSharing(source: String) {
        val controller = mirrorController
        if (controller != null) {
            // Locking on the session keeps the audio flag and the handler message in step with
            // resume and stop running on other threads.
            synchronized(controller) {
                val audioThread = controller.audioThread
                if (audioThread != null) {
                    audioThread.paused = true
                }
                // Handler message 215: pause the capture without the cached image
                val message = Message().apply {
                    what = 215
                    val data = Bundle().apply {
                        putBoolean("usecacheimage", false)
                    }
                    setData(data)
                }
                controller.handler?.sendMessage(message)
            }
        }

        // Switches the notification to the connected state. Its first action, which
        // SHOWSTARTNOTIFY created as "unshare", now sends RESUME_MIRRORING. All these
        // PendingIntents use request code 0, but they stay distinct because their intent actions
        // differ.
        if (notification != null) {
            notification?.extras?.putCharSequence(
                Notification.EXTRA_TITLE,
                getString(R.string.connected)
            )
            notification?.extras?.putCharSequence(
                Notification.EXTRA_TEXT,
                AppStateHolder.hostname
            )
            val action = notification?.actions?.get(0)
            action?.title = getString(R.string.start_sharing)
            action?.actionIntent = PendingIntent.getBroadcast(
                this,
                0,
                Intent("com.ralletor.clickshare2.RESUME_MIRRORING"),
                PendingIntent.FLAG_IMMUTABLE
            )
            refreshNotification()
        }
        // Logs the pause with the caller's trigger, "button" or "navi".
        val props = JSONObject().put("Trigger", source)
        AmplitudeTracker.logEvent("Share - Pause sharing", props)
    }

    /**
     * Returns the sharing text only in StartSent and the connected text in every other state.
     * Formatting with "%s" leaves the string unchanged.
     */
    fun buildNotificationText(): String {
        val stateText = if (SenderManager.state == SenderManager.State.StartSent) {
            getString(R.string.sharing)
        } else {
            getString(R.string.connected)
        }
        return String.format("%s", stateText)
    }

    /**
     * Undoes pauseSharing. It unpauses audio and sends the resume message under the same lock,
     * marks the connection as Sharing, and turns the notification's first action back into
     * STOP_MIRRORING.
     */
    fun resumeSharing() {
        val controller = mirrorController
        if (controller != null) {
            synchronized(controller) {
                controller.audioThread?.paused = false
                // Handler message 225: resume the capture
                controller.handler?.sendEmptyMessage(225)
            }
        }
        AppStateHolder.setConnectionState(ConnectionState.Sharing)
        if (notification != null) {
            notification?.extras?.putCharSequence(
                Notification.EXTRA_TITLE,
                getString(R.string.sharing)
            )
            notification?.extras?.putCharSequence(
                Notification.EXTRA_TEXT,
                AppStateHolder.hostname
            )
            val action = notification?.actions?.get(0)
            action?.title = getString(R.string.unshare)
            action?.actionIntent = PendingIntent.getBroadcast(
                this,
                0,
                Intent("com.ralletor.clickshare2.STOP_MIRRORING"),
                PendingIntent.FLAG_IMMUTABLE
            )
            refreshNotification()
        }
    }

    /**
     * Tears capture down in order: recording and pending messages under the session lock, the
     * SenderManager send, the session, the display, and finally the projection. Repeated calls
     * find nulls and skip those steps. The notification returns to connected with a
     * START_MIRRORING action.
     */
    @SuppressLint("RestrictedApi")
    fun stopSharing() {
        val controller = mirrorController
        var notifyAction: Notification.Action? = null
        if (controller != null) {
            synchronized(controller) {
                val audioThread = controller.audioThread
                if (audioThread != null) {
                    val record = audioThread.audioRecord
                    // stop() is called only while recording, which skips records that never
                    // started.
                    if (record != null && record.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                        record.stop()
                    }
                }
                // Handler message 235 is dropped when sharing stops
                controller.handler?.removeMessages(235)
                SenderManager.stopSend()
            }
        }
        mirrorController?.stop()
        mirrorController = null
        virtualDisplay?.let { display ->
            display.release()
            virtualDisplay = null
        }
        try {
            // The callback is unregistered before stop(). This keeps onStop from calling
            // stopSharing again while it is already running.
            mediaProjection?.let { projection ->
                projection.unregisterCallback(projectionCallback)
                projection.stop()
                mediaProjection = null
            }
            // On API 34 and above a consent result cannot be reused for another projection. It is
            // cleared here so the next start goes back through the permission activity.
            if (Build.VERSION.SDK_INT >= 34) {
                projectionIntent = null
            }
        } catch (e: Exception) {
            Log.e(
                "ClickShareApp",
                "[ClickShareService][releaseMediaProjection] unregister callback failed. e = $e"
            )
        }
        if (notification != null) {
            notification?.extras?.putCharSequence(
                Notification.EXTRA_TITLE,
                getString(R.string.connected)
            )
            notification?.extras?.putCharSequence(
                Notification.EXTRA_TEXT,
                AppStateHolder.hostname
            )
            notifyAction = notification?.actions?.get(0)
            notifyAction?.title = getString(R.string.start_sharing)
            notifyAction?.actionIntent = PendingIntent.getBroadcast(
                this,
                0,
                Intent("com.ralletor.clickshare2.START_MIRRORING"),
                PendingIntent.FLAG_IMMUTABLE
            )
            refreshNotification()
        }
    }

    /**
     * Posts the notification again under id 170. Before API 34 this calls startForeground again,
     * which also updates the shown notification. The pre-34 path and the fallback both need
     * notification to be non-null; every shown caller checks for this or has just built it.
     */
    fun refreshNotification() {
        if (Build.VERSION.SDK_INT >= 34) {
            notification?.let { ForegroundServiceHelper.updateNotification(this, it) } ?: run {
                startForeground(170, notification!!)
            }
        } else {
            startForeground(170, notification!!)
        }
    }

    /**
     * A projection ended by the system, for example when consent is revoked, is handled like a
     * user stop.
     */
    private val projectionCallback: MediaProjection.Callback =
        object : MediaProjection.Callback() {
            override fun onStop() {
                stopSharing()
            }
        }

    /**
     * The service is start-only, so binding returns null.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * During sharing, rebuilds the session for a new orientation or size. The virtual display and
     * projection are kept: the display is only resized and pointed at the new session's surface,
     * so no new consent is needed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (AppStateHolder.appState() == AppState.Sharing) {
            val list: List<ScreenImage>? =
                if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    val images = pendingFrames
                    if (images != null) {
                        for (image in images) {
                            image.image?.close()
                        }
                    }
                    val handler = mirrorController?.handler
                    if (handler != null) {
                        // Move the backup images out of the handler so the new controller can reuse them
                        val backup = handler.backupImages.toList()
                        // The list is copied first because it stays with the old handler. Emptying
                        // it keeps the moved images from being used twice.
                        handler.backupImages.removeAll { true }
                        backup
                    } else null
                } else {
                    pendingFrames
                }
            // Storing the frames before the new session is created means they survive even if
            // creation fails. The next createMediaProjection then hands them over.
            pendingFrames = list
            // The audio thread goes on recording: it is taken out of the old session, which would
            // end it, and handed to the new one.
            val audioThread = mirrorController?.audioThread
            mirrorController?.audioThread = null
            mirrorController?.stop()
            mirrorController = null
            // SenderManager hears about the change before the new resolution is computed and the
            // new session created.
            SenderManager.onConfigurationChanged(newConfig)
            val resolution = SenderManager.calculateSuitableResolution(resources)
            val width = resources.displayMetrics.widthPixels
            val height = resources.displayMetrics.heightPixels
            val controller = MirroringSession.SessionFactory.create(resolution)
            mirrorController = controller
            // When creation fails, mirrorController stays null. The next start then goes through
            // createMediaProjection.
            if (controller == null) {
                Log.w(
                    "ClickShareApp",
                    "[ClickShareService][onConfigurationChanged] create MirrorinController failed"
                )
                // Without a session to take it, the audio thread ends as the old session's stop would end it.
                audioThread?.audioRecord?.release()
                audioThread?.audioRecord = null
                return
            }
            controller.audioThread = audioThread
            if (audioThread != null) {
                // The old listener pointed at the stopped session, so the moved thread gets one
                // bound to the new session.
                audioThread.listener = SilenceListenerImpl(controller)
                controller.handler?.bitrateAdaptEnabled = true
            }
            val frames = pendingFrames
            if (frames != null) {
                val handler = controller.handler
                if (handler != null) {
                    handler.releaseImageCache()
                    handler.imageCache = frames
                }
                pendingFrames = null
            }
            try {
                val displayResolution =
                    SenderManager.calculateSuitableResolution(resources)
                virtualDisplay?.let { display ->
                    display.resize(
                        displayResolution.x,
                        displayResolution.y,
                        resources.displayMetrics.densityDpi
                    )
                    display.surface = mirrorController?.handler?.imageSurface
                }
                // If resize throws, the new session is not started; the error is only logged.
                mirrorController?.start()
            } catch (e: Exception) {
                Log.e(
                    "ClickShareApp",
                    "[ClickShareService][onConfigurationChanged] VirtualDisplay resize failed. e = $e"
                )
            }
        }
    }

    /**
     * Registers three receivers: app commands, screen-off and volume changes. onDestroy
     * unregisters each one.
     */
    override fun onCreate() {
        super.onCreate()

        // mirroring commands
        var filter = IntentFilter().apply {
            // These actions match the notification PendingIntents built in this service.
            addAction("com.ralletor.clickshare2.START_MIRRORING")
            addAction("com.ralletor.clickshare2.DISCONNECT")
            addAction("com.ralletor.clickshare2.PAUSE_MIRRORING")
            addAction("com.ralletor.clickshare2.STOP_MIRRORING")
            addAction("com.ralletor.clickshare2.RESUME_MIRRORING")
        }
        registerReceiver(commandReceiver, filter, Context.RECEIVER_NOT_EXPORTED)

        // screen off
        filter = IntentFilter(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        // Screen-off is a system broadcast, so this receiver is exported.
        registerReceiver(screenOffReceiver, filter, Context.RECEIVER_EXPORTED)

        // volume change
        filter = IntentFilter()
        // This is a non-public system broadcast whose extras carry the stream type and new level.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION")
        registerReceiver(volumeReceiver, filter, Context.RECEIVER_EXPORTED)

        // Creates the overlay button with this service as its context and listener.
        mViewController = CastButton(this, this)
    }

    /**
     * Receivers are unregistered first so no command arrives during teardown. The overlay views
     * are removed only if contextRef still yields a context.
     */
    override fun onDestroy() {
        unregisterReceiver(commandReceiver)
        unregisterReceiver(screenOffReceiver)
        unregisterReceiver(volumeReceiver)
        stopSharing()
        SenderManager.disconnect()
        SenderManager.release()
        mViewController.contextRef.get()?.let { context ->
            val wm = context.getSystemService(WINDOW_SERVICE) as WindowManager
            for (view in mViewController.views) {
                wm.removeView(view)
            }
            mViewController.views.clear()
        }
        super.onDestroy()
    }

    /**
     * Dispatches start-intent actions. The mirroring actions here skip the SenderManager state
     * checks that commandReceiver applies. super returns the default start mode, and a null intent
     * from a restart matches no branch.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // Enabling and disabling moderation are passed straight to the current handler. Nothing
        // happens when there is no session or handler.
        when (intent?.action) {
            "com.ralletor.clickshare2.ENABLED_MODERATION" -> mirrorController?.handler?.enableModeration(true)
            "com.ralletor.clickshare2.START_MODERATION_VISIBLE" -> mirrorController?.handler?.let { handler ->
                CoroutineScope(Dispatchers.Main).launch {
                    handler.startModerationVisible()
                }
            }
            "com.ralletor.clickshare2.START_MODERATION_THUMBNAIL" -> mirrorController?.handler?.let { handler ->
                CoroutineScope(Dispatchers.Main).launch {
                    handler.moderationThumbnail()
                }
            }
            "com.ralletor.clickshare2.DISABLED_MODERATION" -> mirrorController?.handler?.enableModeration(false)
            "com.ralletor.clickshare2.RESUME_MIRRORING" -> resumeSharing()
            "com.ralletor.clickshare2.STOP_MIRRORING" -> stopSharing()
            "com.ralletor.clickshare2.START_MIRRORING" -> {
                // Starting resets the once-per-start volume analytics flag.
                onStartProjection()
                volumeAdjusted = false
            }
            "com.ralletor.clickshare2.PAUSE_MIRRORING" -> onSelected()
            "com.ralletor.clickshare2.DISCONNECT" -> {
                // Stops capture, disconnects and ends the service; onDestroy then releases the
                // rest.
                stopSharing()
                SenderManager.disconnect()
                stopSelf()
            }
            "com.ralletor.clickshare2.SHOWSTARTNOTIFY" -> {
                // Builds the main notification on a high-importance channel. Action 0 ("unshare")
                // is the one that pause, resume and stop rewrite, and action 1 always disconnects.
                // setOnlyAlertOnce keeps later reposts from refreshNotification from alerting
                // again.
                val nMgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val channel = NotificationChannel(
                    "com.ralletor.clickshare.presenter",
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
                nMgr.createNotificationChannel(channel)
                val builder =
                    NotificationCompat.Builder(this, "com.ralletor.clickshare.presenter")
                builder.setOngoing(true)
                builder.setShowWhen(false)
                builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                builder.setCategory(NotificationCompat.CATEGORY_SERVICE)
                builder.setSmallIcon(R.mipmap.ic_navigationbar)
                builder.setContentTitle(buildNotificationText())
                builder.setContentText(AppStateHolder.hostname)
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        this,
                        0,
                        Intent(this, ClickShareMainActivity::class.java),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
                builder.addAction(
                    0,
                    getString(R.string.unshare),
                    PendingIntent.getBroadcast(
                        this,
                        0,
                        Intent("com.ralletor.clickshare2.STOP_MIRRORING"),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
                builder.addAction(
                    0,
                    getString(R.string.string_disconnect),
                    PendingIntent.getBroadcast(
                        this,
                        0,
                        Intent("com.ralletor.clickshare2.DISCONNECT"),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
                builder.setWhen(0L)
                builder.setOnlyAlertOnce(true)
                notification = builder.build()
                refreshNotification()
            }
            "com.ralletor.clickshare2.MEDIA_PROJECTION_ACQUIRED" -> {
                // A present but null KEY_RESULT means consent was refused. The button is unchecked
                // and the state returns to ReadyToShare. If the extra is missing entirely, nothing
                // happens.
                if (intent != null && intent.hasExtra("KEY_RESULT")) {
                    projectionIntent = intent.getParcelableExtra<Intent>("KEY_RESULT")
                    // With a live projection and session, only the session restarts; otherwise the
                    // full pipeline is built from the new result.
                    if (projectionIntent != null) {
                        val controller = mirrorController
                        if (mediaProjection != null && controller != null) {
                            controller.start()
                        } else {
                            mediaProjection = createMediaProjection(this)
                        }
                    } else {
                        mViewController.button.isChecked = false
                        AppStateHolder.setConnectionState(ConnectionState.ReadyToShare)
                    }
                }
            }
            "com.ralletor.clickshare2.DROPONEFRAME_MIRRORING" -> mirrorController?.handler?.let { handler ->
                handler.droppedFrameCount++
                handler.dropNextFrame = true
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Removing the app's task stops the service, and onDestroy does the teardown.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopSelf()
    }

    /**
     * Handles notification-button broadcasts. Each action runs only from its matching
     * SenderManager state: start from StopSent, pause and stop from StartSent, and resume from
     * Pause. Stale buttons are therefore ignored.
     */
    private val commandReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "com.ralletor.clickshare2.START_MIRRORING" -> {
                        if (SenderManager.state == SenderManager.State.StopSent) {
                            onStartProjection()
                            volumeAdjusted = false
                            AmplitudeTracker.trackShareStart()
                        }
                    }
                    "com.ralletor.clickshare2.PAUSE_MIRRORING" -> {
                        if (SenderManager.state == SenderManager.State.StartSent) {
                            pauseSharing("navi")
                        }
                    }
                    "com.ralletor.clickshare2.RESUME_MIRRORING" -> {
                        val state = SenderManager.state
                        if (state == SenderManager.State.Pause) {
                            AmplitudeTracker.logEvent(
                                "Share - Resume sharing",
                                JSONObject().put("Trigger", "navi")
                            )
                            resumeSharing()
                        }
                    }
                    "com.ralletor.clickshare2.STOP_MIRRORING" -> {
                        val state = SenderManager.state
                        if (state == SenderManager.State.StartSent) {
                            stopSharing()
                        }
                    }
                    "com.ralletor.clickshare2.DISCONNECT" -> {
                        AmplitudeTracker.logEvent(
                            "Connection - Disconnect from room",
                            JSONObject().put("Trigger", "navi")
                        )
                        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                            .cancel(170)
                        stopSharing()
                        SenderManager.disconnect()
                        stopSelf()
                    }
                }
            }
        }

    private val screenOffReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Turning the screen off fully stops an active or paused share; it does not merely
                // pause it.
                if (intent.action == Intent.ACTION_SCREEN_OFF) {
                    val state = SenderManager.state
                    when (state) {
                        SenderManager.State.StartSent,
                        SenderManager.State.Pause -> {
                            stopSharing()
                        }
                        else -> {}
                    }
                }
            }
        }

    /**
     * Forwards music or voice-call volume changes to the audio thread as a percentage of that
     * stream's maximum. Other streams are ignored.
     */
    private val volumeReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "android.media.VOLUME_CHANGED_ACTION") {
                    val streamType = if (intent.hasExtra(
                            "android.media.EXTRA_VOLUME_STREAM_TYPE"
                        )
                    ) {
                        (intent.extras?.get(
                            "android.media.EXTRA_VOLUME_STREAM_TYPE"
                        ) as Int)
                    } else {
                        null
                    }
                    val volume =
                        if ((streamType == AudioManager.STREAM_MUSIC || streamType == AudioManager.STREAM_VOICE_CALL) && intent.hasExtra(
                                "android.media.EXTRA_VOLUME_STREAM_VALUE"
                            )
                        ) {
                            // volume is non-null only when streamType matched one of the two
                            // streams. This is why streamType can be non-null-asserted below.
                            intent.extras?.getInt("android.media.EXTRA_VOLUME_STREAM_VALUE") as Int
                        } else {
                            null
                        }
                    if (volume != null) {
                        // The analytics event is logged at most once per start of sharing.
                        if (!volumeAdjusted) {
                            AmplitudeTracker.logEvent(
                                "Share - Audio volume adjustment",
                                null
                            )
                            volumeAdjusted = true
                        }
                        val audioThread = mirrorController?.audioThread
                        if (audioThread != null) {
                            // Volume is kept as a percentage of the stream's maximum
                            audioThread.volume = (volume * 100 / (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamMaxVolume(streamType!!)).toShort()
                        }
                    }
                }
            }
        }
}
