/*
 * Receives each frame from an ImageReader and updates a MirroringHandler's timing state, frame
 * buffer and encoder input. The first frame fixes the baselines for image timestamps and
 * wall-clock output time. After that, frames are appended to the handler's backup list, drawn to
 * the encoder surface at most once per frame interval, and periodically passed to a thumbnail
 * coroutine. The backlog is then trimmed to the handler's image limit. All of this state lives on
 * the handler, so this listener and any code that reads those fields must agree on the order of
 * updates.
 */
package app.controller;

import android.media.Image;
import android.media.ImageReader;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;

public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
    /**
     * Handler whose fields this listener reads and mutates on every frame.
     */
    public final MirroringHandler handler;

    public ImageAvailableListener(MirroringHandler mirroringHandler) {
        this.handler = mirroringHandler;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        MirroringHandler mirroringHandler = this.handler;
        Intrinsics.checkNotNullParameter(mirroringHandler, "this$0");
        // Wall-clock time is taken once per frame. It is used for the buffered ScreenImage stamp
        // and for the key time measured from lastOutputTime.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // acquireNextImage can return null when no new image is queued, and then nothing else
            // happens.
            Image acquireNextImage = imageReader.acquireNextImage();
            if (acquireNextImage != null) {
                boolean z = false;
                // -1 marks that no frame has been seen yet. The first frame sets both baselines,
                // so later deltas start at zero.
                if (mirroringHandler.lastImageTime == -1) {
                    mirroringHandler.lastImageTime = acquireNextImage.getTimestamp();
                    mirroringHandler.lastOutputTime = currentTimeMillis;
                }
                // While the cache flag is set, frames are closed straight away and neither
                // buffered nor encoded.
                if (mirroringHandler.cacheEnabled) {
                    acquireNextImage.close();
                    return;
                }
                mirroringHandler.backupImages.add(new ScreenImage(currentTimeMillis, acquireNextImage));
                mirroringHandler.sampleTime++;
                // Image timestamps are in nanoseconds; converted to milliseconds since the first frame.
                long timestamp = (long) (((double) (acquireNextImage.getTimestamp() - mirroringHandler.lastImageTime)) * 1.0E-6d);
                // Drawing and thumbnail scheduling happen only when both an encoder and its input
                // surface exist.
                if (!(mirroringHandler.encoder == null || mirroringHandler.encoderSurface == null)) {
                    // A negative lastFrameTime means nothing has been drawn yet, so the first
                    // eligible frame is always drawn.
                    if (mirroringHandler.lastFrameTime < 0) {
                        z = true;
                    }
                    if (z) {
                        mirroringHandler.lastKeyTime = currentTimeMillis - mirroringHandler.lastOutputTime;
                        mirroringHandler.lastFrameTime = timestamp;
                        mirroringHandler.drawImageToSurface(acquireNextImage, mirroringHandler.encoderSurface);
                    } else if (mirroringHandler.dropNextFrame) {
                        mirroringHandler.dropNextFrame = false;
                    } else if (timestamp - mirroringHandler.lastFrameTime >= mirroringHandler.frameIntervalMs) {
                        mirroringHandler.lastKeyTime = currentTimeMillis - mirroringHandler.lastOutputTime;
                        mirroringHandler.lastFrameTime = timestamp;
                        mirroringHandler.drawImageToSurface(acquireNextImage, mirroringHandler.encoderSurface);
                    }
                    // Schedules a thumbnail once the key time has moved thumbnailInterval past
                    // lastPts. With an interval of 1000, lastPts 0 and lastKeyTime 1200, one
                    // launch happens and lastPts becomes 1200.
                    if (!mirroringHandler.cacheEnabled && mirroringHandler.lastKeyTime - mirroringHandler.lastPts >= mirroringHandler.thumbnailInterval) {
                        mirroringHandler.lastPts = mirroringHandler.lastKeyTime;
                        // The same Image stays in backupImages while the coroutine uses it, so
                        // trimming below can close it during that use.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ScreenImageCoroutineKt.screenImage(mirroringHandler, acquireNextImage, continuation));
                    }
                }
                // Drops the oldest buffered image once the backlog is full.
                if (mirroringHandler.backupImages.size() > mirroringHandler.maxImages - 1) {
                    // With maxImages 5, a list of 5 loses index 0 and its image is closed, leaving
                    // 4.
                    Image image = ((ScreenImage) mirroringHandler.backupImages.remove(0)).image;
                    if (image != null) {
                        image.close();
                    }
                }
                // When a cache exists and the backlog has reached maxImages - 1 entries, the cache
                // is released.
                if (mirroringHandler.imageCache != null && mirroringHandler.backupImages.size() >= mirroringHandler.maxImages - 1) {
                    mirroringHandler.releaseImageCache();
                }
            }
        } catch (Exception e) {
            // Any exception ends handling of this frame without propagating to the reader's
            // callback.
            Intrinsics.checkNotNullParameter("[MirroringHandler][onScreenReaderImageAvailable] e = " + e, "msg");
        }
    }
}
