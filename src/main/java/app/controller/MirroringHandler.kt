/*
 * Runs screen mirroring on this handler's looper. An ImageReader's surface is exposed as
 * imageSurface, and an AVC MediaCodec encoder's input surface as encoderSurface. The encoder
 * callback turns each output buffer into an H.264 package, puts SPS and PPS in front of key
 * frames, and hands the package to SenderManager, optionally lowering the bitrate when frames
 * drop. prepare must run first to build the reader and encoder. Messages then start the encoder,
 * replay cached or backup images, resume live sending, or release everything. Moderation
 * thumbnails share one bitmap and canvas, guarded by a coroutine mutex.
 */
package app.controller

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.media.Image
import android.media.ImageReader
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Surface
import com.ralletor.clickshare2.mirroring.Property
import com.ralletor.clickshare2.mirroring.SenderManager
import java.io.ByteArrayOutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class MirroringHandler : Handler {

    /**
     * Message codes that handleMessage acts on; any other code is ignored.
     */
    companion object Actions {
        /*msgs to handle from external*/
        const val MSG_MIRRORING_HANDLER_SCREEN_MIRRORING_STOP = 205
        const val MSG_MIRRORING_HANDLER_REPLAY_START = 215
        const val MSG_MIRRORING_HANDLER_REPLAY_STOP = 225
        /**
         * Handled as a no-op. It is queued after sending starts, and REPLAY_START removes any
         * pending copy before replaying.
         */
        const val MSG_MIRRORING_HANDLER_RUN_REPLAY_REMOVE = 235
        const val MSG_MIRRORING_HANDLER_START_MIRRORING = 255
    }

    /*receiver, sender*/
    @JvmField internal var encoder: MediaCodec? = null
    /**
     * Input surface of the live encoder. Frames drawn onto it by drawImageToSurface are encoded
     * and go out through encoderCallback. release() frees it.
     */
    @JvmField internal var encoderSurface: Surface? = null
    /**
     * Second encoder that exists only while cached images are replayed. REPLAY_START sets it, and
     * previousEncoderCallback stops, releases and clears it.
     */
    private var previousEncoder: MediaCodec? = null
    private var imageReader: ImageReader? = null
    internal var imageSurface: Surface? = null

    /*replay*/
    private var replayEndIndex = 0
    /**
     * prepare sets this from isSupportReplay. REPLAY_START sets it to true, and REPLAY_STOP sets
     * it to false only while a live encoder exists.
     */
    @JvmField internal var cacheEnabled = false
    /**
     * Entries are replayed from the last index down to 0. releaseImageCache closes their images
     * and drops the list.
     */
    @JvmField internal var imageCache: List<ScreenImage>? = null

    /*dump sender image */
    @JvmField internal val backupImages = arrayListOf<ScreenImage>()
    /**
     * Passed to ImageReader as the most images the reader may hold at once.
     */
    @JvmField internal val maxImages = 30

    /*bitrate adapt*/
    private val baseBitrate = 10000000 //10Mbps
    /**
     * Multiplier on baseBitrate. 1.0 gives 10,000,000 bps. adjustBitrate may set it to 0.40, which
     * gives 4,000,000 bps. prepare reuses whatever value is current.
     */
    private var bitrateScale: Double = 1.0
    /**
     * Integer division, so 1000 / 30 yields 33 ms rather than 33.3.
     */
    @JvmField internal val frameIntervalMs = (1000 / 30).toLong()
    internal var bitrateAdaptEnabled = false
    @JvmField internal var lastImageTime = -1L
    @JvmField internal var lastOutputTime = -1L

    /*frame report */
    @JvmField internal var lastFrameTime = -1L
    @JvmField internal var lastKeyTime = -1L
    /**
     * Incremented once per live encoder output callback. adjustBitrate uses it to act every
     * bitrateWindow frames, and lastSyncFrame records it at each key frame.
     */
    private var frameCounter = 0L
    private val bitrateWindow = 100
    /**
     * A prevSampleTime of 0 tells adjustBitrate that no baseline window has been recorded yet.
     */
    @JvmField internal var sampleTime = 0L
    private var prevSampleTime = 0L
    /**
     * adjustBitrate reads only the change in this counter between windows, never its absolute
     * value.
     */
    internal var droppedFrameCount = 0
    private var prevDroppedFrameCount = 0
    /**
     * Like droppedFrameCount, only its change between two bitrate windows matters.
     */
    @JvmField internal var silenceCount = 0
    private var prevSilenceCount = 0
    @JvmField internal var dropNextFrame = false


    /*moderation*/
    private val mutex = Mutex()
    private var thumbnailBitmap: Bitmap? = null
    private var thumbnailCanvas: Canvas? = null
    /**
     * These defaults stay in place until prepareModerationResources copies the sizes from
     * SenderManager.
     */
    private var thumbWidth = 1280
    private var thumbHeight = 720
    /**
     * Copied from SenderManager in prepare, only when moderation is on.
     */
    @JvmField internal var thumbnailInterval = 2000
    @JvmField internal var lastPts = 0L
    private val jpegQuality = 80
    /*temporal keep*/
    private var lastSyncFrame = -1L

    /**
     * Every message is handled on the thread of the given looper, so the replay loops and drain
     * waits block that thread.
     */
    constructor(looper: Looper) : super(looper)

    /**
     * Each branch works on the shared encoder, replay state and backup lists. Messages on one
     * looper run one at a time, so the branches never overlap each other.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        when (msg.what) {
            MSG_MIRRORING_HANDLER_START_MIRRORING -> {
                try {
                    // A null encoder returns without sending. start() throws if the codec is not
                    // configured or is already running, and that case is logged and ends the
                    // message.
                    encoder?.start() ?: return
                } catch (e: Exception) {
                    Log.e("ClickShareApp", "[MirroringHandler][handleMessage] MSG_MIRRORING_HANDLER_START_MIRRORING -> e = $e")
                    return
                }
                // While SenderManager is paused, the encoder still runs but no send session is
                // opened.
                if (SenderManager.state != SenderManager.State.Pause) {
                    // Dimensions come from the encoder's output format and fall back to 0 when the
                    // encoder is null. The 7 is passed through unchanged.
                    SenderManager.startSend(encoder?.outputFormat?.getInteger("width") ?: 0, encoder?.outputFormat?.getInteger("height") ?: 0, 7)
                    sendEmptyMessage(MSG_MIRRORING_HANDLER_RUN_REPLAY_REMOVE)
                }
            }

            MSG_MIRRORING_HANDLER_REPLAY_START -> {
                /*initialize*/
                removeMessages(MSG_MIRRORING_HANDLER_RUN_REPLAY_REMOVE)
                // A missing key reads as false, so the else branch runs and every backup image is
                // closed without being replayed.
                val usecacheimage = msg.data.getBoolean("usecacheimage")

                cacheEnabled = true

                if (usecacheimage) {
                    val cache = imageCache
                    if (cache != null) {
                        var previousSurface: Surface? = null
                        // Starts at the last entry, so the newest cached image is both the size
                        // source for the replay encoder and the first image drawn.
                        var imageIndex = cache.size - 1
                        try {
                            if (imageIndex >= 0) {
                                val image = cache[imageIndex].image
                                if (image != null) {
                                    //prepare first frame
                                    waitForMediaQueueDrain()
                                    // Sized from the last cached image, with a fixed 10 Mbps that
                                    // ignores bitrateScale, 30 fps and a key frame every second.
                                    val previousFormat = MediaFormat.createVideoFormat(
                                        MediaFormat.MIMETYPE_VIDEO_AVC,
                                        image.width,
                                        image.height
                                    )
                                    // Set some required prev properties
                                    previousFormat.setInteger(
                                        MediaFormat.KEY_COLOR_FORMAT,
                                        MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
                                    )
                                    previousFormat.setInteger(MediaFormat.KEY_BIT_RATE, baseBitrate)
                                    previousFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30)
                                    previousFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)

                                    val codec =
                                        MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
                                    // The callback is set before configure so that the codec runs
                                    // in asynchronous mode and its output reaches
                                    // previousEncoderCallback.
                                    codec.setCallback(previousEncoderCallback)
                                    codec.configure(
                                        previousFormat,
                                        null,
                                        null,
                                        MediaCodec.CONFIGURE_FLAG_ENCODE
                                    )

                                    // MediaCodec requires createInputSurface after configure and
                                    // before start.
                                    previousSurface = codec.createInputSurface()
                                    codec.start()
                                    SenderManager.startSend(codec.outputFormat.getInteger("width"), codec.outputFormat.getInteger("height"), 7)
                                    previousEncoder = codec

                                }
                            }
                            // Stores the top cache index before the loop counts imageIndex down.
                            // previousEncoderCallback compares its output buffer index against
                            // this value.
                            replayEndIndex = imageIndex
                            if (imageIndex >= 0) {
                                // Example with 3 cached images: indices 2, 1 and 0 are drawn in
                                // that order. If the first image was null, previousSurface stays
                                // null and each draw returns without output.
                                do {
                                    cache[imageIndex].image?.let { image ->
                                        drawImageToSurface(image, previousSurface)
                                    }

                                } while (--imageIndex >= 0)
                            }
                        } catch (e: Exception) {
                            Log.e("ClickShareApp", "[MirroringHandler][replayPreviousImages] e = $e")
                        }

                        /*release images cache*/
                        releaseImageCache()

                        /*release surface..*/
                        try {
                            // The surface is released after all draws. The replay encoder itself
                            // is stopped later, from its own callback.
                            previousSurface?.release()
                        } catch (e: Exception) {
                            Log.e("ClickShareApp", "[MirroringHandler][replayPreviousImages] e = $e")
                        }

                    } else {
                        /*replay backup*/
                        var imageIndex = backupImages.size - 2
                        // Defaults to 0, so when no older entry falls outside the window, every
                        // backup from index 0 up is replayed.
                        var start = 0
                        // imageIndex is size - 2, which skips the newest backup. With 2 or fewer
                        // entries the window search is skipped.
                        if (backupImages.size > 2) {

                                val lastTs = backupImages.last().timestamp
                                if (imageIndex >= 0) {
                                    // 6000 / 2 gives a window of 3000 timestamp units. Example:
                                    // timestamps [0, 1000, 2500, 4000, 5000] give lastTs 5000 and
                                    // imageIndex 3. At i=3 the gap is 1000, at i=2 it is 2500, and
                                    // at i=1 it is 4000, which is over 3000, so start becomes 1.
                                    val backupLimit = 6000L / 2
                                    for (i in imageIndex downTo 0) {
                                        if (lastTs - backupImages[i].timestamp > backupLimit) {
                                            start = i
                                            break
                                        }
                                        if (i == 0) {
                                            break
                                        }
                                    }
                                }

                        }

                        // With 0 or 1 backups, imageIndex is -2 or -1, below start 0, so nothing
                        // is replayed.
                        if (start <= imageIndex) {
                            try {
                                // Removing from the highest index down keeps the lower indices
                                // stable. With imageIndex 3 and start 1, indices 3, 2 and 1 are
                                // removed. The post-decrement test 1 > 1 then ends the loop.
                                do {
                                    backupImages.removeAt(imageIndex).image?.let {
                                        // Drawn straight onto the live encoder's surface, newest
                                        // first, and each image is closed right after its draw.
                                        encoderSurface?.let { surface -> drawImageToSurface(it, surface) }
                                        it.close()
                                    }
                                } while (imageIndex-- > start)
                            } catch (e: Exception) {
                                Log.e("ClickShareApp", "[MirroringHandler][replayBackupImages] e = $e")
                            }
                        }

                        /*release remain..*/
                        backupImages.removeAll(CloseImageAction)
                    }
                } else {
                    // CloseImageAction closes every image and always matches, so the list ends
                    // empty.
                    backupImages.removeAll(CloseImageAction)
                }
                // Every REPLAY_START path ends by pausing SenderManager, which also makes a later
                // START_MIRRORING skip startSend.
                SenderManager.pause()

            }

            MSG_MIRRORING_HANDLER_RUN_REPLAY_REMOVE -> {
            }

            MSG_MIRRORING_HANDLER_REPLAY_STOP -> {
                /*release, and put image to queue*/
                if (encoder != null) {
                    // Drops any cache left over, then reopens the send session with the live
                    // encoder's dimensions.
                    releaseImageCache()
                    SenderManager.startSend(encoder?.outputFormat?.getInteger("width") ?: 0, encoder?.outputFormat?.getInteger("height") ?: 0, 7)
                    cacheEnabled = false
                }
                sendEmptyMessage(MSG_MIRRORING_HANDLER_RUN_REPLAY_REMOVE)
            }

            MSG_MIRRORING_HANDLER_SCREEN_MIRRORING_STOP -> {
                // Frees the reader, encoder, surfaces, backups, cache and thumbnail resources in
                // one call.
                release()
            }
        }
    }


    @SuppressLint("WrongConstant")
    fun prepare(width: Int, height: Int, isSupportReplay: Boolean, isModeration: Boolean): Boolean {
        // Replay support is recorded before any resource is built, so it holds even if prepare
        // later returns false.
        cacheEnabled = isSupportReplay

        if (isModeration) {
            thumbnailInterval = SenderManager.thumbnailInterval
            // runBlocking holds the caller until the thumbnail bitmap exists under the mutex,
            // before the encoder is built.
            runBlocking {
                prepareModerationResources()
            }
        }

        val format = MediaFormat.createVideoFormat(
            MediaFormat.MIMETYPE_VIDEO_AVC,
            width,
            height
        )

        // Set some required properties
        // Use COLOR_FormatSurface for MediaProjection
        format.setInteger(
            MediaFormat.KEY_COLOR_FORMAT,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
        )
        // bitrateScale carries over from an earlier session. With 0.40, the new encoder starts at
        // 4,000,000 bps.
        format.setInteger(MediaFormat.KEY_BIT_RATE, (baseBitrate * bitrateScale).toInt())
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)

        try {
            // Same size as the encoder, RGBA_8888, and up to maxImages buffered images.
            imageReader = ImageReader.newInstance(
                width,
                height,
                PixelFormat.RGBA_8888,
                maxImages
            )
            // With a null handler, ImageReader calls the listener on the calling thread's looper.
            imageReader?.setOnImageAvailableListener(imageListener, null)
            imageSurface = imageReader?.surface
            /*create encoder*/
            encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
            encoder?.setCallback(encoderCallback)
            encoder?.configure(
                format,
                null,
                null,
                MediaCodec.CONFIGURE_FLAG_ENCODE
            )

            encoderSurface = (encoder?.createInputSurface())
        } catch (e: Exception) {
            Log.e("ClickShareApp", "[MirroringHandler][prepare] e = $e")
            return false
        }
        // Returns true only when the reader, its surface, the encoder and its input surface all
        // exist.
        return encoderSurface != null && encoder != null && imageSurface != null && imageReader != null
    }


    // Listener for new frames
    private val imageListener = ImageAvailableListener(this)
    /**
     * Live encoder callbacks run on the codec's callback thread, not on this handler's looper.
     */
    val encoderCallback = object : MediaCodec.Callback() {
        override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {}
        override fun onOutputBufferAvailable(
            codec: MediaCodec,
            index: Int,
            info: MediaCodec.BufferInfo
        ) {
            try {
                val startTime = System.currentTimeMillis()
                frameCounter++

                val elapsedMs = startTime - lastOutputTime
                // buildH264Package already releases the output buffer, so index must not be used
                // with the codec after this line.
                val buffer = buildH264Package(codec, index, info)
                /*sendToSender*/
                if (buffer != null) {
                    // Records the frame count at each key frame. startModerationVisible polls this
                    // value to see a requested sync frame arrive.
                    if (info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                        lastSyncFrame = frameCounter
                    }

                    // The package comes from ByteBuffer.allocate, so it is heap-backed and array()
                    // returns the whole of it.
                    SenderManager.sendVideo(
                        buffer.array(),
                        codec.outputFormat.getInteger("width"),
                        codec.outputFormat.getInteger("height"),
                        Property.VideoCodedFormat.VCD_H264,
                        (info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) == MediaCodec.BUFFER_FLAG_KEY_FRAME
                    )
                }


                if (bitrateAdaptEnabled) {
                    adjustBitrate()
                }

            } catch (e: Exception) {
                Log.e("ClickShareApp", "[MirroringHandler][callbackEncoder] e = $e")
            }

        }

        // Codec errors and format changes are ignored. Width and height are read from outputFormat
        // on each buffer instead.
        override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {}
        override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
        }
    }

    /**
     * Sends the replay encoder's output through the same send path as the live encoder, but
     * without frame counting or bitrate changes.
     */
    val previousEncoderCallback = object : MediaCodec.Callback() {
        override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {}
        override fun onOutputBufferAvailable(
            codec: MediaCodec,
            index: Int,
            info: MediaCodec.BufferInfo
        ) {
            try {
                val buffer = buildH264Package(codec, index, info)
                if (buffer != null) {
                    SenderManager.sendVideo(
                        buffer.array(),
                        codec.outputFormat.getInteger("width"),
                        codec.outputFormat.getInteger("height"),
                        Property.VideoCodedFormat.VCD_H264,
                        (info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) == MediaCodec.BUFFER_FLAG_KEY_FRAME
                    )
                }

                // all replayed data is out, release the replay encoder
                if (index >= replayEndIndex) {
                    // Before tearing down the replay encoder, gives queued data up to about one
                    // second to leave.
                    waitForMediaQueueDrain()
                    previousEncoder?.stop()
                    previousEncoder?.release()
                    previousEncoder = null
                }
            } catch (e: Exception) {
                Log.e("ClickShareApp", "[MirroringHandler][callbackPreviousEncoder] e = $e")
            }
        }

        override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {}
        override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
        }
    }

    /**
     * Copies one encoder output buffer into a new buffer, and puts SPS then PPS in front when it
     * is a key frame.
     */
    private fun buildH264Package(
        codec: MediaCodec,
        index: Int,
        info: MediaCodec.BufferInfo
    ): ByteBuffer? {
        var result: ByteBuffer? = null
        try {
            /*find sps, pps*/
            var sps: ByteBuffer? = null
            var pps: ByteBuffer? = null
            // Matches only when the key-frame flag is set and the codec-config flag is clear.
            // Flags KEY|CONFIG mask to a value that differs from KEY, so no prefix is added.
            if ((info.flags and (MediaCodec.BUFFER_FLAG_CODEC_CONFIG or MediaCodec.BUFFER_FLAG_KEY_FRAME)) == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                try {
                    // For AVC, csd-0 and csd-1 of the buffer's format hold the SPS and PPS. If
                    // either is missing, the frame goes out without a prefix.
                    codec.getOutputFormat(index).run {
                        sps = getByteBuffer("csd-0")
                        pps = getByteBuffer("csd-1")
                    }
                } catch (e: Exception) {
                    Log.e("ClickShareApp", "[MirroringHandler][buildH264Package] get sps/pps failed. e = $e")
                }
            }
            val outBuffer = codec.getOutputBuffer(index)
            if (outBuffer != null) {
                if (sps != null && pps != null) {
                    // The size is the sum of the three limits, and each put copies from its
                    // source's position up to its limit.
                    result = ByteBuffer.allocate(sps!!.limit() + pps!!.limit() + outBuffer.limit())
                    result.put(sps)
                    result.put(pps)
                    result.put(outBuffer)
                } else {
                    result = ByteBuffer.allocate(outBuffer.limit())
                    result.put(outBuffer)
                }
            }
            // Release output buffer
            codec.releaseOutputBuffer(index, false)
        } catch (e: Exception) {
            Log.e("ClickShareApp", "[MirroringHandler][buildH264Package] e = $e")
        }

        // Null when the codec gives no output buffer or an exception occurs. The output buffer is
        // released before a normal return.
        return result
    }

    /**
     * Called once per live output frame, but acts only once per window of bitrateWindow frames.
     */
    private fun adjustBitrate() {
        // Passes only at frame counts 100, 200, 300 and so on.
        if (frameCounter % bitrateWindow != 0L) return

        // The first full window only records a baseline to compare against.
        if (prevSampleTime == 0L) {
            prevSampleTime = sampleTime
            prevDroppedFrameCount = droppedFrameCount
            prevSilenceCount = silenceCount
            return
        }

        // Example: dropped frames going from 5 to 8 gives 3, and silence going from 2 to 3 gives
        // 1, so the scale becomes 0.40.
        val droppedFrameDelta = droppedFrameCount - prevDroppedFrameCount
        val silenceDelta = silenceCount - prevSilenceCount


        // The scale drops to 0.40 after 2+ dropped frames and a silence gap. Otherwise it is
        // kept, so this method never raises it again.
        val scale = when {
            droppedFrameDelta > 1 && silenceDelta > 0 -> { /*move*/

                0.40
            }

            else -> bitrateScale
        }

        // The bitrate is pushed to the running encoder through setParameters only when the scale
        // changes, so the change happens once, to 4,000,000 bps.
        if (scale != bitrateScale) {
            bitrateScale = scale
            encoder?.run {
                val newBitrate = (baseBitrate * bitrateScale).toInt()
                val bundle = Bundle().apply {
                    putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, newBitrate)
                }
                setParameters(bundle)
            }

        }

        // The baseline moves forward every window, so each decision looks only at the last 100
        // frames.
        prevSampleTime = sampleTime
        prevDroppedFrameCount = droppedFrameCount
        prevSilenceCount = silenceCount
    }



    /**
     * Drops the references under the mutex. A later sendImageThumbnail then finds no canvas and
     * sends nothing.
     */
    suspend fun clearThumbnailResources() {
        mutex.withLock {
            if (thumbnailCanvas != null) {
                thumbnailCanvas = null
            }

            if (thumbnailBitmap != null) {
                thumbnailBitmap = null
            }

        }
    }

    suspend fun sendImageThumbnail(tempImage: Image) {
        try {
            val width = tempImage.width
            val height = tempImage.height
            val buffer: Buffer = tempImage.planes?.get(0)?.buffer ?: return
            val pixelStride: Int = tempImage.planes?.get(0)?.pixelStride ?: return
            val rowStride: Int = tempImage.planes?.get(0)?.rowStride ?: return
            // Example: width 1080, pixelStride 4 and rowStride 4352 give padding 32 and a bitmap
            // width of 1088, so the bitmap rows match the buffer rows for copyPixelsFromBuffer.
            val rowPadding = rowStride - pixelStride * width
            val bitmap = Bitmap.createBitmap(
                width + rowPadding / pixelStride,
                height,
                Bitmap.Config.ARGB_8888
            )
            // Resets the buffer position so the copy starts at the first pixel.
            buffer.rewind()
            bitmap.copyPixelsFromBuffer(buffer)


            var thumbnailBytes: ByteArray
            mutex.withLock {
                val canvas = thumbnailCanvas
                if (canvas != null && thumbnailBitmap != null) {
                    // Example: a 1080x1920 frame into 1280x720 gives scale min(1.185, 0.375) =
                    // 0.375. The drawn size is 405x720, with dx = 437.5 and dy = 0. The black fill
                    // covers the side bars.
                    canvas.drawColor(Color.BLACK)
                    // Compute scale to fit inside target
                    val scale = min(thumbWidth / width.toFloat(), thumbHeight / height.toFloat())
                    // Compute offsets for centering
                    val dx = (thumbWidth - width * scale) * 0.5f
                    val dy = (thumbHeight - height * scale) * 0.5f

                    // Build matrix
                    val matrix = Matrix()
                    matrix.postScale(scale, scale)
                    matrix.postTranslate(dx, dy)

                    // Draw scaled bitmap
                    thumbnailCanvas!!.drawBitmap(bitmap, matrix, null)

                    val outputStream = ByteArrayOutputStream()
                    thumbnailBitmap!!.compress(
                        Bitmap.CompressFormat.JPEG,
                        jpegQuality,
                        outputStream
                    )
                    thumbnailBytes = outputStream.toByteArray()
                } else {
                    // An empty array marks missing resources, and the check below then skips
                    // sending.
                    thumbnailBytes = byteArrayOf()
                }
            }
            if (thumbnailBytes.isNotEmpty()) {
                // Reports the source frame's width and height, not the thumbnail size.
                SenderManager.sendThumbnail(
                    thumbnailBytes,
                    thumbnailBytes.size,
                    width,
                    height,
                    Property.VideoCodedFormat.VCD_H264
                )
            }
        } catch (e: Exception) {
            Log.e("ClickShareApp", "[CSS][MirroringHandler][sendImage] e = ${e.message}")
        }
    }

    /**
     * Converts the image to a bitmap the same way sendImageThumbnail does, then paints it at the
     * top-left corner of the surface over black.
     */
    fun drawImageToSurface(image: Image, surface: Surface?) {
        try {
            val width = image.width
            val height = image.height
            val buffer: Buffer = image.planes?.get(0)?.buffer ?: return
            val pixelStride: Int = image.planes?.get(0)?.pixelStride ?: return
            val rowStride: Int = image.planes?.get(0)?.rowStride ?: return
            val rowPadding = rowStride - pixelStride * width

            val bitmap = Bitmap.createBitmap(
                width + rowPadding / pixelStride,
                height,
                Bitmap.Config.ARGB_8888
            )

            // Copy pixels into bitmap
            buffer.rewind()
            bitmap.copyPixelsFromBuffer(buffer)

            // Draw bitmap to surface
            val canvas =
                surface?.lockCanvas(null) // null = full surface
            // A null surface gives no canvas, so nothing is drawn.
            if (canvas != null) {
                canvas.drawRGB(0, 0, 0)
                canvas.drawBitmap(
                    bitmap,
                    0f,
                    0f,
                    null
                ) // draw at top-left
                // Posting the canvas hands the frame to the surface's consumer, such as an encoder
                // input surface.
                surface?.unlockCanvasAndPost(canvas)
            }
        } catch (e: Exception) {
            Log.e("ClickShareApp", "[MirroringHandler][encode] e = $e")
        }
    }


    /**
     * Polls every 50 ms and gives up once 1000 ms have passed, so it makes at most 20 sleeps. It
     * blocks whichever thread calls it.
     */
    private fun waitForMediaQueueDrain() {
        var maxWaitTime = 0
        while (!SenderManager.isMediaQueueEmpty()) {
            Thread.sleep(50)
            maxWaitTime += 50
            if (maxWaitTime >= 1000) {
               break
            }
        }
    }



    /**
     * The listener is detached before the reader closes, so no callback sees a closed reader. The
     * encoder surface is freed before the encoder stops.
     */
    fun release() {
        /*release resource*/
        imageReader?.setOnImageAvailableListener(null, null)
        imageReader?.close()
        imageReader = null
        imageSurface = null
        encoderSurface?.release()
        encoderSurface = null
        encoder?.stop()
        encoder?.release()
        encoder = null
        /*release backup images*/
        backupImages.removeAll(CloseImageAction)

        /*release cache*/
        releaseImageCache()
        // Blocks the caller until the thumbnail lock is free and the references are dropped.
        runBlocking{
            clearThumbnailResources()
        }
    }


    /**
     * Closes the entry's image and always returns true, so removeAll with this predicate empties
     * any list it is given.
     */
    object CloseImageAction : (ScreenImage) -> Boolean {
        override fun invoke(image: ScreenImage): Boolean {
            image.image?.close()
            return true
        }
    }

    /**
     * Closes every cached image before dropping the list. Calling it again with a null cache does
     * nothing.
     */
    fun releaseImageCache() {
        imageCache?.forEach {
            it.image?.close()
        }
        imageCache = null
    }



    /**
     * Enabling returns at once and builds resources on Dispatchers.Default, so thumbnails sent
     * before that finishes are skipped. Disabling waits until the resources are cleared.
     */
    fun enableModeration(enable: Boolean) {
       if (enable) {
            CoroutineScope(Dispatchers.Default).launch {
                prepareModerationResources()
            }
        } else {
            runBlocking{
                clearThumbnailResources()
            }
        }
    }

    /**
     * Rebuilds the bitmap and canvas only when one is missing or SenderManager reports a new size.
     * Otherwise the existing pair is kept.
     */
    internal suspend fun prepareModerationResources() {

        mutex.withLock {
            val newWidth = SenderManager.thumbnailWidth
            val newHeight = SenderManager.thumbnailHeight
            if (thumbnailBitmap == null || thumbnailCanvas == null || newWidth != thumbWidth || newHeight != thumbHeight) {
                thumbWidth = newWidth
                thumbHeight = newHeight
                thumbnailBitmap = Bitmap.createBitmap(
                    newWidth,
                    newHeight,
                    Bitmap.Config.ARGB_8888
                )
                thumbnailCanvas = Canvas(thumbnailBitmap!!)
            }

        }
        return

    }

    /**
     * Asks the live encoder for a sync frame and waits for it. If none arrives, it redraws the
     * newest backup to push frames through.
     */
    suspend fun startModerationVisible() {
        // Takes a snapshot of the last key-frame count, so any later key frame counts as the
        // reply.
        val lastIframe = lastSyncFrame
        encoder?.run {
            val bundle = Bundle()
            // MediaCodec expects the value 0 with this key, and the encoder then produces a sync
            // frame soon.
            bundle.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0)
            this.setParameters(bundle)

        } ?: return

        // Checks every 100 ms. It returns Unit once lastSyncFrame changes, or null after 1000 ms.
        val replyResult = withTimeoutOrNull(1000) {
            while (lastIframe == lastSyncFrame) {
                delay(100)
            }
        }

        // On timeout, the newest backup image is drawn twice onto the encoder surface.
        if (replyResult == null) {
            encoderSurface?.run {
                repeat(2) {
                    try {
                        val lastBackupIndex = backupImages.size.minus(1)
                        if (lastBackupIndex > -1) {
                            backupImages[lastBackupIndex].image?.let { image ->
                                drawImageToSurface(image, this)
                            }
                        }

                    } catch (e: Exception) {
                        Log.e("ClickShareApp", "[MirroringHandler][forceUpdateLastImage] ($it) e = $e")
                    }
                }

            }

        }
    }




}
