/*
 * Runs a screen-sharing session with a base unit through a native UPAdapter, which is backed by a
 * JNI library. Public calls on the singleton post typed messages to a Handler on a dedicated
 * HandlerThread. SenderManagerHandler runs those messages one at a time, checks the shared mState
 * and drives the adapter. Adapter callbacks arrive in SenderUPAdapterListener, which also moves
 * mState and forwards results to a single EventListener and to any number of ContentViewListeners.
 * The expected order is init, connect, optional login, startSend, frames, pause or stopSend,
 * disconnect and release; requests made in the wrong state are dropped or answered with
 * Reason.Failed. Audio bypasses the handler and goes straight to the adapter under the object's
 * lock.
 */
package com.ralletor.clickshare2.mirroring

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.media.AudioFormat
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import app.analytics.AmplitudeTracker
import com.ralletor.clickshare2.mirroring.SenderManager.SenderManagerHandler.HandlerMessage
import com.ralletor.clickshare2.swiggenerated.ContentViewStatus
import com.ralletor.clickshare2.swiggenerated.UPAdapter
import com.ralletor.clickshare2.swiggenerated.UPAdapterError
import com.ralletor.clickshare2.swiggenerated.UPAdapterListener
import com.ralletor.clickshare2.swiggenerated.UPAdapterParams
import com.ralletor.clickshare2.swiggenerated.UPVideoCodec
import com.ralletor.clickshare2.swiggenerated.UPVideoFrameType
import config.GlobalConstants
import device.DeviceIdProvider
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max
import kotlin.math.min
import org.json.JSONException

object SenderManager {
    const val TAG = "SenderManager"
    const val APP_NAME = "CS Mobile App"
    const val PRODUCT_NAME = "Mobile Application"


    /**
     * Only code reaches the adapter; name travels in the message but handleLogin never reads it.
     */
    data class LoginPack(val name: String, val code: String)

    /**
     * StartSend packs carry only size and codec with a null buffer. SendVideo and SendThumbnail
     * packs carry the frame bytes.
     */
    data class VideoBufferPack(
        val width: Int,
        val height: Int,
        val videoCodecFormat: Int,
        val buffer: ByteArray? = null,
        var isKeyFrame: Boolean = false
    )

    /**
     * Transitions: Init message gives Initialized, onAskForPasscode gives Connected,
     * onCompositorReady gives Login, handleStartSend or a displayed callback gives StartSent,
     * handlePause gives Pause, handleStopSend gives StopSent, disconnect gives Disconnected, and
     * release returns to Initialized.
     */
    enum class State {
        None,
        Initialized,
        Connected,
        Login,
        StartSent,
        Pause,
        StopSent,
        Disconnected
    }

    /**
     * message is a var on a singleton enum entry, so a change made at one call site is seen by
     * every later reader of that entry.
     */
    enum class Reason(val id: Int, var message: String) {
        Succeed(1, "Succeeded"),
        Cancel(0, "Cancelled"),
        Failed(-1, "Failed"),
        Timeout(-2, "Timeout"),
        WiredFallbackSharingStop(-3, "Wired fallback in use for sharing stop"),
        WiredFallbackRejectSharing(-4, "Wired fallback in use for reject sharing"),
        StartSendFailed(-10, "StartSend Failed"),
        StopSendFailed(-11, "StopSend Failed"),
        StartSendCompositionFull(-12, "Unable to share. Maximum amount of people sharing is reached"),
        StartSendNoScreenAttached(-13, "Unable to share. No display detected"),
        StreamOnDisplayInterrupted(-20, "Stream on display was interrupted")
    }

    /**
     * Runs on the SenderManagerThread looper, so every adapter lifecycle call and every mState
     * change made here is serialized in the order callers posted messages.
     */
    class SenderManagerHandler(looper: Looper) : Handler(looper) {
        /**
         * Cached once because values() returns a new array on each call; msg.what must be a valid
         * ordinal or the lookup throws.
         */
        private val mMessageValues = HandlerMessage.values()

        /**
         * Maps the caller's integer format: 4 gives JPEG, 7 gives H264, 8 gives H265, and any
         * other value, such as 5, gives UNKNOWN.
         */
        private fun convertVideoCodec(videoCodecValue: Int): UPVideoCodec {
            return when (videoCodecValue) {
                4 -> UPVideoCodec.JPEG
                7 -> UPVideoCodec.H264
                8 -> UPVideoCodec.H265
                else -> UPVideoCodec.UNKNOWN
            }
        }

        private fun convertVideoFrameType(isKeyFrame: Boolean): UPVideoFrameType {
            return if (isKeyFrame) UPVideoFrameType.I_FRAME else UPVideoFrameType.P_FRAME
        }

        // Under the manager's lock, so sendAudio on the audio thread never reaches a deleted adapter.
        private fun destroyUPAdapter() = synchronized(SenderManager) {
            // delete releases the native object, and clearing the field turns later ?. calls into
            // no-ops instead of calls on a freed adapter.
            mUPAdapter?.delete()
            mUPAdapter = null
        }

        /**
         * Destroys any previous adapter first, so a reconnect replaces the old native instance.
         * The listener is attached only after user name and passcode mode are set.
         */
        private fun createUPAdapter(ip: String) {
            destroyUPAdapter()
            val deviceModel = Build.MODEL
            val params = UPAdapterParams(APP_NAME, DeviceIdProvider.getInstance().deviceId, deviceModel, PRODUCT_NAME, ip, AmplitudeTracker.sessionId)
            mUPAdapter = UPAdapter(params)
            mUPAdapter?.setUserName(GlobalConstants.userName)
            mUPAdapter?.setPasscodeAuth(true)
            mUPAdapter?.setListener(mUPAdapterListener)
        }

        /**
         * Connect is honoured only from Initialized, Disconnected or Connected; from None, Login
         * or any sharing state it is silently ignored. isUPConnectionReady is false during the
         * attempt and true only if connect() did not return false, which onDisconnected later uses
         * to decide whether to report onInitFailed.
         */
        private fun handleConnect(ip: String) {
            when (mState) {
                State.Initialized,
                State.Disconnected,
                State.Connected -> {
                    createUPAdapter(ip)
                    isUPConnectionReady = false
                    if (mUPAdapter?.connect() == false) {
                        Log.e(TAG, "Failed to connect to baseunit")
                        mEventListener?.onConnectFailed(-1, "Failed to connect", mState)
                    } else {
                        isUPConnectionReady = true
                    }
                }

                else -> {
                }
            }
        }

        /**
         * The passcode is forwarded only in Connected, the state onAskForPasscode sets; in any
         * other state it is dropped without a callback.
         */
        private fun handleLogin(passcode: String) {
            when (mState) {
                State.Connected -> {
                    mUPAdapter?.setPasscodeInput(passcode)
                }

                else -> {
                }
            }
        }

        /**
         * Accepted from Login, StopSent or Pause. setStreamDescription receives height before
         * width. Coming from Pause, the stream is already on display, so addToDisplay is skipped
         * and only the state flips back. mState becomes StartSent before the base unit confirms;
         * success is reported later by onDisplayStateChanged.
         */
        private fun handleStartSend(params: VideoBufferPack) {
            when (mState) {
                State.Login,
                State.StopSent,
                State.Pause -> {
                    mUPAdapter?.setStreamDescription(0L, params.height.toLong(), params.width.toLong(), 0L)
                    if (mState != State.Pause) {
                        mUPAdapter?.addToDisplay(mIsShowMeOnly)
                    }
                    mState = State.StartSent

                }

                else -> {
                    // Any other state, for example Connected before the compositor is ready, fails
                    // at once without touching the adapter.
                    mEventListener?.onStartSendCompleted(mState, Reason.Failed)
                }
            }
        }

        /**
         * Success is reported as soon as removeFromDisplay is called, without waiting for an
         * adapter callback.
         */
        private fun handleStopSend() {
            when (mState) {
                State.StartSent,
                State.Pause -> {
                    mUPAdapter?.removeFromDisplay()
                    mState = State.StopSent
                    mEventListener?.onStopSendCompleted(mState, Reason.Succeed)
                }
                else -> {
                    mEventListener?.onStopSendCompleted(mState, Reason.Failed)
                }
            }
        }

        /**
         * onDisconnected reaches the UI in every state, even when nothing was connected, so the UI
         * is told of the end of a session whatever the prior state.
         */
        private fun handleDisconnect() {
            when (mState) {
                State.Connected,
                State.Login,
                State.StartSent,
                State.StopSent,
                State.Pause -> {
                    // disconnect UP
                    mUPAdapter?.disconnect()

                    // change state
                    mState = State.Disconnected
                }

                else -> {
                }
            }
            // notify UI
            mEventListener?.onDisconnected()
        }

        /**
         * Frames pass in StartSent and Pause; handleMessage already guaranteed a non-null buffer.
         * The timestamp is uptime in milliseconds narrowed to Int. After each send, a queue longer
         * than VIDEO_QUEUE_FULL_SIZE reports error -33 but keeps sending, so with 6 frames queued
         * every further frame reports again.
         */
        private fun handleSendVideo(videoBufferPack: VideoBufferPack) {
            when (mState) {
                State.StartSent,
                State.Pause -> {
                    mUPAdapter?.sendVideoFrame(
                        convertVideoCodec(videoBufferPack.videoCodecFormat),
                        convertVideoFrameType(videoBufferPack.isKeyFrame),
                        videoBufferPack.buffer!!.size,
                        android.os.SystemClock.uptimeMillis().toInt(),
                        videoBufferPack.buffer)
                    if (mUPAdapter?.videoQueueSize!! > VIDEO_QUEUE_FULL_SIZE) {
                        mEventListener?.onStreamSendError(-33, "Error sharing content, video queue full")
                    }
                }
                else -> {
                }
            }
        }

        /**
         * Thumbnails are sent in any state, as long as an adapter exists.
         */
        private fun handleSendThumbnail(videoBufferPack: VideoBufferPack) {
            mUPAdapter?.sendThumbnail(videoBufferPack.width, videoBufferPack.height, videoBufferPack.buffer)
        }

        /**
         * Pending SendVideo messages are dropped so stale frames are not sent. The stream stays on
         * display, and startSend later resumes without re-adding it.
         */
        private fun handlePause() {
            mState = State.Pause
            removeMessages(HandlerMessage.SendVideo.ordinal)
            mEventListener?.onPause()
        }

        /**
         * Returns to Initialized rather than None, so connect is accepted again without a new
         * init.
         */
        private fun handleRelease() {
            mState = State.Initialized
            destroyUPAdapter()
            mEventListener?.onRelease()
        }

        /**
         * Only from Login or StopSent, that is, logged in but not sharing. Arguments go in height,
         * framerate, width order.
         */
        private fun handleStartContentView() {
            when (mState) {
                State.Login,
                State.StopSent -> {
                    mUPAdapter?.startContentView(DEFAULT_CONTENTVIEW_HEIGHT, DEFAULT_CONTENTVIEW_FRAMERATE, DEFAULT_CONTENTVIEW_WIDTH)
                }
                else -> {
                }
            }
        }

        private fun handleStopContentView() {
            mUPAdapter?.stopContentView()
        }

        /**
         * handleMessage passes only String objects, and a null id does nothing.
         */
        private fun handleRequireFile(resourceId: String?) {
            if(resourceId != null) {
                mUPAdapter?.requireFile(resourceId)
            }
        }

        private fun handleReleaseFile(resourceId: String?) {
            if(resourceId != null) {
                mUPAdapter?.releaseFile(resourceId)
            }
        }

        private fun handleNextSlide() {
            mUPAdapter?.sendContentControlForNextSlide()
        }

        private fun handlePreviousSlide() {
            mUPAdapter?.sendContentControlForPreviousSlide()
        }

        /**
         * msg.what is a HandlerMessage ordinal and msg.obj is checked per type; a payload of the
         * wrong type is ignored without a callback, except for Login, which logs.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val msgType: HandlerMessage = mMessageValues[msg.what]
            val cmd = msg.obj
            when (msgType) {
                HandlerMessage.Init -> {
                    mState = State.Initialized
                }
                HandlerMessage.Connect -> {
                    // Any non-null payload is turned into the address with toString.
                    if (cmd != null) handleConnect(cmd.toString())
                }
                HandlerMessage.Login -> {
                    val pack = msg.obj
                    if (pack is LoginPack) {
                        handleLogin(pack.code)
                    } else {
                        Log.e(TAG, "Invalid name and passcode for login")
                    }
                }
                HandlerMessage.StartSend -> {
                    (if (cmd is VideoBufferPack) cmd
                    else null)?.let { handleStartSend(it) }
                }
                // The buffer check is what lets handleSendVideo use !! on it.
                HandlerMessage.SendVideo -> {
                    (if (cmd is VideoBufferPack) cmd.buffer
                    else null)?.let { handleSendVideo(msg.obj as VideoBufferPack) }
                }
                HandlerMessage.SendThumbnail -> {
                    (if (cmd is VideoBufferPack) cmd.buffer
                    else null)?.let { handleSendThumbnail(msg.obj as VideoBufferPack) }
                }
                HandlerMessage.Pause -> {
                    handlePause()
                }
                HandlerMessage.StopSend -> {
                    handleStopSend()
                }
                HandlerMessage.Disconnect -> {
                    handleDisconnect()
                }
                HandlerMessage.Release -> {
                    handleRelease()
                }
                HandlerMessage.StartContentView ->  {
                    handleStartContentView()
                }
                HandlerMessage.StopContentView ->  {
                    handleStopContentView()
                }
                HandlerMessage.RequireFile->  {
                    (if (cmd is String) cmd
                    else null)?.let { handleRequireFile(it) }
                }
                HandlerMessage.ReleaseFile ->  {
                    (if (cmd is String) cmd
                    else null)?.let { handleReleaseFile(it) }
                }
                HandlerMessage.NextSlide -> handleNextSlide()
                HandlerMessage.PreviousSlide -> handlePreviousSlide()
            }
        }

        /**
         * Ordinals double as Message.what codes, both for posting and for hasMessages and
         * removeMessages. The when in handleMessage lists every entry, so a new entry needs its
         * own branch there.
         */
        enum class HandlerMessage {
            Init,
            Connect,
            Login,
            StartSend,
            SendVideo,
            SendThumbnail,
            StartContentView,
            StopContentView,
            RequireFile,
            ReleaseFile,
            Pause,
            StopSend,
            Disconnect,
            Release,
            NextSlide,
            PreviousSlide
        }
    }

    /**
     * Translates adapter events into State changes and EventListener or ContentViewListener calls.
     * It shares mState with the handler.
     */
    class SenderUPAdapterListener : UPAdapterListener() {
        /**
         * Set when the base unit asks for a passcode and cleared once the compositor is ready. It
         * decides whether readiness means login success or a connection without a passcode.
         */
        private var mNeedPasscode = false

        /**
         * displayed=true always means sharing succeeded. displayed=false is reported only while
         * StartSent or Pause, with the error mapped to a Reason. Unknown is treated as an
         * interrupted stream through onStreamStatusUpdated rather than a failed start. mState is
         * left unchanged on false.
         */
        @Throws(JSONException::class)
        override fun onDisplayStateChanged(displayed: Boolean, upAdapterError: UPAdapterError?) {
            if (displayed) {
                mState = State.StartSent
                // start send results
                mEventListener?.onStartSendCompleted(mState, Reason.Succeed)
            } else if (mState == State.StartSent ||
                mState == State.Pause ) {
                // report the result
                if (upAdapterError == UPAdapterError.CompositionFull) {
                    mEventListener?.onStartSendCompleted(mState, Reason.StartSendCompositionFull)
                }
                else if (upAdapterError == UPAdapterError.NoScreenAttached) {
                    mEventListener?.onStartSendCompleted(mState, Reason.StartSendNoScreenAttached)
                }
                else if (upAdapterError == UPAdapterError.WiredFallbackSharingStop) {
                    mEventListener?.onStartSendCompleted(mState, Reason.WiredFallbackSharingStop)
                }
                else if (upAdapterError == UPAdapterError.WiredFallbackRejectSharing) {
                    mEventListener?.onStartSendCompleted(mState, Reason.WiredFallbackRejectSharing)
                }
                else if (upAdapterError == UPAdapterError.Unknown) {
                    mEventListener?.onStreamStatusUpdated(mState, Reason.StreamOnDisplayInterrupted)
                }
                else {
                    // For an error E, the shared entry's message becomes "error: E" and stays that
                    // way for every later use of StartSendFailed.
                    Reason.StartSendFailed.message = "error: " + upAdapterError.toString()
                    mEventListener?.onStartSendCompleted(mState, Reason.StartSendFailed)
                }

            }
        }

        /**
         * Copies the base unit's audio format into the fields sendAudio uses to describe each
         * sample, replacing the defaults.
         */
        override fun onConnected() {
            mSampleRate = mBaseStationCapability!!.getAudioSampleRate().toLong()
            mBitsPerSample = mBaseStationCapability!!.getAudioBitsPerChannel().toShort()
            mChannels = mBaseStationCapability!!.getAudioChannels().toShort()
        }

        /**
         * While sharing, the drop is reported as a stream error instead of onDisconnected. In
         * Initialized, it becomes onInitFailed only if connect() had returned true. None and
         * Disconnected are just logged.
         */
        override fun onDisconnected() {
            when (mState) {
                State.StartSent,
                State.Pause -> {
                    mState = State.Disconnected
                    mEventListener?.onStreamSendError(-6527010, "Streaming stopped due to disconnection")
                }
                State.StopSent,
                State.Connected,
                State.Login -> {
                    mState = State.Disconnected
                    mEventListener?.onDisconnected()
                }
                State.Initialized -> {
                    if (isUPConnectionReady) {
                        mEventListener?.onInitFailed()
                    }
                }
                else -> {
                    Log.e(TAG, "Disconnect at wrong state ${mState.name}")
                }
            }
        }

        /**
         * pinType 0 is rejected and reported as a disconnect without changing state. Any other
         * value marks that a passcode is needed and enters Connected, where handleLogin accepts
         * input.
         */
        override fun onAskForPasscode(pinType: Int, remainingAttempts: Int) {
            if (0 == pinType) {
                Log.e(TAG, "Invalid PIN type from UP")
                mEventListener?.onDisconnected()
            } else {
                mNeedPasscode = true
                mState = State.Connected
                mEventListener?.onConnected(true)
            }
        }

        /**
         * Only InvalidLoginCode and LoginLocked reach the UI; a locked login is reported as a
         * connect failure carrying the current state.
         */
        override fun onAuthenticationFailed(error: UPAdapterError?) {
            val errorMsg = error.toString()
            if (error == UPAdapterError.InvalidLoginCode) {
                mEventListener?.onLoginFailed(-1, errorMsg)
            } else if (error == UPAdapterError.LoginLocked){
                mEventListener?.onConnectFailed(-6529005, errorMsg, mState)
            } else {
                Log.e(TAG, "Unacceptable error code received $error")
            }
        }

        override fun onAuthenticationPasscodeExpired() {
            mEventListener?.onAuthenticationPasscodeExpired()
        }

        override fun onAuthenticationSucceeded() {
        }

        /**
         * With a passcode this is login success, and without one it is the first connection
         * report. Either way the state becomes Login, which handleStartSend and
         * handleStartContentView require.
         */
        override fun onCompositorReady() {
            if (mNeedPasscode) {
                // login succeeded
                mEventListener?.onLoginSuccess()
            } else {
                mEventListener?.onConnected(false)
            }
            mState = State.Login
            mNeedPasscode = false
        }

        override fun onActualStreamDescriptionChanged() {
        }

        /**
         * The copy-on-write list lets listeners be added or removed while this loop runs.
         */
        override fun onContentViewAvailable(content: ByteArray?) {
            if (content != null) {
                mContentViewListeners.forEach {
                    it.onContentViewAvailable(content)
                }
            }
        }

        /**
         * Any other status, or null, notifies no one.
         */
        override fun onContentViewStatusChanged(contentViewStatus: ContentViewStatus?) {
            if (contentViewStatus == ContentViewStatus.Supported) {
                mContentViewListeners.forEach {
                    it.onContentViewSupportedState(true)
                }
            } else if (contentViewStatus == ContentViewStatus.UnSupported) {
                mContentViewListeners.forEach {
                    it.onContentViewSupportedState(false)
                }
            }else if (contentViewStatus == ContentViewStatus.MaximumAmountReached) {
                mContentViewListeners.forEach {
                    it.onContentViewMaximumUsersReached()
                }
            }
        }

        @Throws(JSONException::class)
        override fun onContentControlStateChanged(enabled: Boolean) {
            mEventListener?.onContentControlStateChanged(enabled)
        }

        override fun onModerationStateChanged(enabled: Boolean) {
            mEventListener?.onModerationStateChanged(enabled)
        }

        override fun onModerationVisibleChanged(visible: Boolean) {
            mEventListener?.onModerationVisibleChanged(visible)
        }

        /**
         * Values are narrowed from Long to Int and served by the thumbnail getters, replacing the
         * 1280x720 at 2000 defaults.
         */
        override fun onThumbnailRegistered(width: Long, height: Long, interval: Long) {
            mThumbnailWidth = width.toInt()
            mThumbnailHeight = height.toInt()
            mThumbnailInterval = interval.toInt()
            mEventListener?.onModerationThumbnailUpdated(true)

        }

        override fun onThumbnailUnregistered() {
        }

        override fun onFileAvailable(resourceId: String, title: String, description: String) {
            mEventListener?.onFileAvailable(resourceId, title, description)
        }

        override fun onFileReceived(resourceId: String, buffer: ByteArray) {
            mEventListener?.onFileReceived(resourceId, buffer)
        }

        override fun onFileReceiveFailed(resourceId: String) {
            mEventListener?.onFileReceiveFailed(resourceId)
        }

        @Throws(JSONException::class)
        override fun onDeviceInformationReady(
            productName: String,
            baseUnitVersion: String,
            isSharingSupported: Boolean
        ) {
            mEventListener?.onDeviceInformationReady(productName, baseUnitVersion, isSharingSupported)
        }

        override fun requestToPauseSharing() {
            mEventListener?.requestToPauseSharing()
        }

        override fun requestToResumeSharing() {
            mEventListener?.requestToResumeSharing()
        }
    }

    /**
     * Created and destroyed only on the handler thread, but read directly by sendAudio,
     * showMeOnly, isContentViewSupported and isMediaQueueEmpty on callers' threads.
     */
    private var mUPAdapter: UPAdapter? = null
    // AudioSamplerate
    private var mSampleRate: Long = 115200

    // AudioChannels
    private var mChannels: Short = 2

    // AudioBitsPerChannel
    private var mBitsPerSample: Short = 16

    /**
     * Written by the handler and by adapter callbacks; public methods read it to filter requests.
     */
    private var mState: State = State.None
    private var mEventListener: EventListener? = null
    private var mBaseStationCapability: NBaseStationCapability?

    // The suitable suggested resolution generated by client result
    private var mSuitableResolution: Point? = null

    private var mHandlerThread: HandlerThread
    private var mHandler: Handler
    private var mUPAdapterListener: SenderUPAdapterListener
    private var isUPConnectionReady = false
    private var mIsShowMeOnly = false

    /**
     * The native library must load before any JNI-backed class is constructed. The thread must
     * start before its looper is taken, since getLooper waits for the running thread.
     */
    init {
        System.loadLibrary("ClickShareSenderJNI") // Load C++
        mBaseStationCapability = NBaseStationCapability(0)
        mUPAdapterListener = SenderUPAdapterListener()
        mHandlerThread = HandlerThread("SenderManagerThread")
        mHandlerThread.start()
        mHandler = SenderManagerHandler(mHandlerThread.looper)
    }

    /**
     * Posts only if no message of the same type is still pending and returns whether it posted;
     * two quick stopSend calls give true, then false. Callers hold the object lock, so the check
     * and the send are not split by another synchronized caller.
     */
    private fun messageDuplicateCheckAndSend(msgType: HandlerMessage, objMsg: Any? = null): Boolean {
        var ret = false
        if (!mHandler.hasMessages(msgType.ordinal)) {
            if (objMsg == null) {
                mHandler.sendEmptyMessage(msgType.ordinal)
            } else {
                val msg = mHandler.obtainMessage(msgType.ordinal, objMsg)
                mHandler.sendMessage(msg)
            }
            ret = true
        }
        return ret
    }

    /**
     * Read without the lock, so the value may trail a transition in progress on another thread.
     */
    val state: State
        get() {
            return mState
        }

    @Synchronized
    fun connect(ip: String): Boolean {
        return messageDuplicateCheckAndSend(HandlerMessage.Connect, ip)
    }

    @Synchronized
    fun init(): Boolean {
        return messageDuplicateCheckAndSend(HandlerMessage.Init)
    }

    @Synchronized
    fun release(): Boolean {
        return messageDuplicateCheckAndSend(HandlerMessage.Release)
    }

    /**
     * Only Disconnected blocks the request; in every other state it is queued and the handler
     * sends it unconditionally.
     */
    @Synchronized
    fun sendNextSlide() {
        when (mState) {
            State.Disconnected -> return
            else -> {
                messageDuplicateCheckAndSend(HandlerMessage.NextSlide)
            }
        }
    }

    @Synchronized
    fun sendPreviousSlide() {
        when (mState) {
            State.Disconnected -> return
            else -> {
                messageDuplicateCheckAndSend(HandlerMessage.PreviousSlide)
            }
        }
    }

    @Synchronized
    fun login(userName: String, loginCode: String): Boolean {
        return messageDuplicateCheckAndSend(HandlerMessage.Login, LoginPack(userName, loginCode))
    }

    /**
     * Read by handleStartSend when the stream is first added to the display.
     */
    @Synchronized
    fun setIsShowMeOnly(isShowMeOnly: Boolean) {
        mIsShowMeOnly = isShowMeOnly
    }

    /**
     * Called directly on the caller's thread rather than through the handler, so it does not wait
     * for queued messages.
     */
    fun showMeOnly() {
        mUPAdapter?.addToDisplay(true)
    }

    fun isContentViewSupported(): Boolean {
        return mUPAdapter?.isContentViewSupported() ?: false
    }

    @Synchronized
    fun onConfigurationChanged(configuration: Configuration) {
    }

    /**
     * A null adapter gives false, not true, because null never equals 0L.
     */
    fun isMediaQueueEmpty(): Boolean {
        return mUPAdapter?.videoQueueSize == 0L
    }

    /**
     * Scales the screen to fit the base unit's preferred size, keeping aspect ratio, and rounds to
     * even. Example: preferred 1920x1080 and screen 2400x1080 give scales 0.8 and 1.0, so 0.8; the
     * ratios 1.25 and 1.0 mean scaling is needed, giving 1920x864. A 1280x720 screen has both
     * ratios at most 1, so it stays 1280x720.
     */
    @Synchronized
    fun calculateSuitableResolution(resources: Resources): Point {
        mBaseStationCapability?.run {
            val widthScale = preferredWidth.toDouble() / resources.displayMetrics.widthPixels
            val heightScale = preferredHeight.toDouble() / resources.displayMetrics.heightPixels
            val displayScale = min(widthScale, heightScale)
            val noScaleNeeded = max(resources.displayMetrics.widthPixels.toDouble() / preferredWidth,
                resources.displayMetrics.heightPixels.toDouble() / preferredHeight) <= 1
            // If target resolution is higher than device screen resolution, no scale is needed.
            val finalWidthScale = resources.displayMetrics.widthPixels * if (noScaleNeeded) 1.0 else displayScale
            val finalHeightScale = resources.displayMetrics.heightPixels * if (noScaleNeeded) 1.0 else displayScale
            // Odd sizes round up to even; 1079.6 truncates to 1079 and becomes 1080.
            val suitableWidth = if (finalWidthScale.toInt() % 2 == 0) { finalWidthScale.toInt() } else {finalWidthScale.toInt() + 1}
            val suitableHeight = if (finalHeightScale.toInt() % 2 == 0) {finalHeightScale.toInt() } else {finalHeightScale.toInt() + 1}

            mSuitableResolution = Point(suitableWidth, suitableHeight)
        }
        // Reached with null only when no earlier call stored a result and the capability object is
        // absent; the raw screen size is then used.
        if (mSuitableResolution == null) {
            mSuitableResolution = Point(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        }
        return mSuitableResolution as Point
    }

    @Synchronized
    fun startSend(width: Int, height: Int, videoCodecFormat: Int): Boolean {
        return messageDuplicateCheckAndSend(HandlerMessage.StartSend, VideoBufferPack(width, height, videoCodecFormat))
    }

    /**
     * No duplicate check, since every frame must be queued; frames pile up in the handler queue
     * until handled or cleared by pause.
     */
    @Synchronized
    fun sendVideo(videoBuffer: ByteArray, width: Int, height: Int, videoCodecFormat: Int, isKeyFrame: Boolean) {
        val msg = mHandler.obtainMessage(HandlerMessage.SendVideo.ordinal, VideoBufferPack(width, height, videoCodecFormat, videoBuffer, isKeyFrame))
        mHandler.sendMessage(msg)
    }

    fun sendThumbnail(videoBuffer: ByteArray, size: Int, width: Int, height: Int, videoCodecFormat: Int) {
        val msg = mHandler.obtainMessage(HandlerMessage.SendThumbnail.ordinal, VideoBufferPack(width, height, videoCodecFormat, videoBuffer))
        mHandler.sendMessage(msg)
    }

    /**
     * Runs on the caller's thread under the lock that destroyUPAdapter also takes. Audio is sent
     * only in StartSent, so Pause drops it. The sample count is bytes over bytes per frame; for
     * example 4096 bytes with 2 channels at 16 bits gives 4096 / 4 = 1024.
     */
    @Synchronized
    fun sendAudio(audioBuffer: ByteArray, size: Int, flag: Short) {
        if (mState == State.StartSent) {
            val buffer = if(audioBuffer.size == size) audioBuffer else audioBuffer.copyOf(size)
            mUPAdapter?.sendAudioSample(android.os.SystemClock.uptimeMillis(), mChannels, mBitsPerSample, buffer, (size / (mChannels * mBitsPerSample / 8)).toShort())
        }
    }

    val thumbnailWidth: Int
        get() = mThumbnailWidth

    val thumbnailHeight: Int
        get() = mThumbnailHeight

    val thumbnailInterval: Int
        get() = mThumbnailInterval

    private var mThumbnailWidth: Int = 1280
    private var mThumbnailHeight: Int = 720
    private var mThumbnailInterval: Int = 2000

    /**
     * Builds an AudioFormat from the capability: 1 or 2 channels and 8 or 16 bits are accepted.
     * Any other value, for example 3 channels, throws inside, is caught and logged, and yields
     * null.
     */
    @Synchronized
    fun buildAudioFormat(): android.media.AudioFormat? {
        try {
            mBaseStationCapability?.let {
                val format = android.media.AudioFormat.Builder()
                    .setSampleRate(it.audioSampleRate).run {
                        setChannelMask(when (it.audioChannels) {
                            1 -> android.media.AudioFormat.CHANNEL_IN_MONO
                            2 -> android.media.AudioFormat.CHANNEL_IN_STEREO
                            else -> throw Exception("Unsupported audioformat: channels = ${it.audioChannels}")
                        })
                    }.run {
                        setEncoding(when (it.audioBitsPerChannel) {
                            8 -> android.media.AudioFormat.ENCODING_PCM_8BIT
                            16 -> android.media.AudioFormat.ENCODING_PCM_16BIT
                            else -> throw Exception("Unsupported audioformat: bitsPerChannel = ${it.audioBitsPerChannel}")
                        })
                    }
                return format.build()
            } ?: run {
                Log.e("ClickShareApp", "[buildAudioFormat] mBaseStationCapability = $mBaseStationCapability")
                return null
            }
        } catch (e: Exception) {
            Log.e("ClickShareApp", "[buildAudioFormat] e = $e")
            return null
        }
    }

    /**
     * A single listener at a time; passing null makes all event callbacks no-ops.
     */
    @Synchronized
    fun setEventListener(eventListener: EventListener?) {
        mEventListener = eventListener
    }

    fun addContentViewListener(contentViewListener: ContentViewListener) {
        mContentViewListeners.add(contentViewListener)
    }

    fun removeContentViewListener(contentViewListener: ContentViewListener) {
        mContentViewListeners.remove(contentViewListener)
    }

    /**
     * Duplicates are allowed, so a listener added twice is called twice per event.
     */
    private val mContentViewListeners = CopyOnWriteArrayList<ContentViewListener>()

    /**
     * Like pause and disconnect, a second call made while the first is still queued returns false
     * and is dropped.
     */
    @Synchronized
    fun stopSend(): Boolean {
        return messageDuplicateCheckAndSend(HandlerMessage.StopSend)
    }

    @Synchronized
    fun pause(): Boolean {
        return messageDuplicateCheckAndSend(HandlerMessage.Pause)
    }

    @Synchronized
    fun disconnect(): Boolean {
        return messageDuplicateCheckAndSend(HandlerMessage.Disconnect)
    }

    @Synchronized
    fun requireFile(resourceId: String) {
        // Every request is queued: a duplicate check by type alone would drop another file's.
        mHandler.sendMessage(mHandler.obtainMessage(HandlerMessage.RequireFile.ordinal, resourceId))
    }

    /**
     * Queued for every id, for the same reason as requireFile.
     */
    @Synchronized
    fun releaseFile(resourceId: String) {
        mHandler.sendMessage(mHandler.obtainMessage(HandlerMessage.ReleaseFile.ordinal, resourceId))
    }

    /**
     * The handler acts only in Login or StopSent; otherwise the request is dropped without a
     * callback.
     */
    @Synchronized
    fun startContentView() {
        messageDuplicateCheckAndSend(HandlerMessage.StartContentView)
    }

    @Synchronized
    fun stopContentView() {
        messageDuplicateCheckAndSend(HandlerMessage.StopContentView)
    }

    // Callbacks to be invoked on sender events
    open class EventListener {
        /**
         * Called when connection is closed
         */
        open fun onConnectClose() {}

        /**
         * Called when a connection attempt failed.
         */
        open fun onConnectFailed(errorCode: Int, errorMsg: String, state: State) {}

        /**
         * Raised when the connection drops in Initialized after connect() returned true.
         */
        open fun onInitFailed() {}

        /**
         * Called when connection became ready
         */
        open fun onConnected(needPasscode: Boolean) {}

        /**
         * Raised by handleDisconnect in every state, by adapter disconnection outside sharing, and
         * by an invalid PIN type.
         */
        open fun onDisconnected() {}

        open fun onLoginSuccess() {}

        open fun onLoginFailed(errorCode: Int, errorMsg: String) {}

        open fun onAuthenticationPasscodeExpired() {}

        /**
         * Arrives with Failed straight from the handler, or with the base unit's outcome from
         * onDisplayStateChanged.
         */
        open fun onStartSendCompleted(state: State, reason: Reason) {}

        open fun onStopSendCompleted(state: State, reason: Reason) {}

        open fun onPause() {}

        open fun onRelease() {}

        /**
         * Codes seen here: -33 when the video queue exceeds its limit, and -6527010 when sharing
         * ends through disconnection.
         */
        open fun onStreamSendError(errorCode: Int, errorMsg: String) {}

        @Throws(JSONException::class)
        open fun onContentControlStateChanged(enable: Boolean) {}

        open fun onFileAvailable(resourceId: String, title: String, description: String) {}

        open fun onFileReceived(resourceId: String, buffer: ByteArray) {}

        open fun onFileReceiveFailed(resourceId: String) {}
        /**
         * Called when moderation state is changed
         */
        open fun onModerationStateChanged(enable: Boolean) {}

        @Throws(JSONException::class)
        open fun onDeviceInformationReady(productName: String, baseUnitVersion: String, isSharingSupported: Boolean) {}

        /**
         * Raised when the display reports an Unknown error while sharing.
         */
        @Throws(JSONException::class)
        open fun onStreamStatusUpdated(state: State, reason: Reason) {}

        open fun onModerationVisibleChanged(visible: Boolean) {}

        open fun onModerationThumbnailUpdated(enable: Boolean) {}
        /**
         * Called when pause sharing
         */
        open fun requestToPauseSharing() {}

        /**
         * Called when resume sharing
         */
        open fun requestToResumeSharing() {}
    }

    // Callbacks to be invoked on content view events
    open class ContentViewListener {
        /**
         * Called when content view frame is available
         */
        open fun onContentViewAvailable(buffer: ByteArray) {}

        /**
         * true for Supported and false for UnSupported; other statuses do not call this.
         */
        open fun onContentViewSupportedState(isSupported: Boolean) {}

        open fun onContentViewMaximumUsersReached() {}
    }

    /**
     * Passed to startContentView as 1920 by 1080 with a framerate value of 1.
     */
    const val DEFAULT_CONTENTVIEW_WIDTH = 1920L
    const val DEFAULT_CONTENTVIEW_HEIGHT = 1080L
    const val DEFAULT_CONTENTVIEW_FRAMERATE = 1L
    /**
     * The video queue counts as full above this value, so six or more queued frames raise error
     * -33.
     */
    const val VIDEO_QUEUE_FULL_SIZE = 5
}
