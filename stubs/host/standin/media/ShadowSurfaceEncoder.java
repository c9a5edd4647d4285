/*
 * Stand-in for a hardware video encoder fed through its input surface (MediaCodec.createInputSurface,
 * which Robolectric's ShadowMediaCodec leaves null). Each frame drawn on the surface is compressed
 * from its pixels (deflate, behind an H.264 start code and NAL header: 0x65 for a key frame, 0x41
 * otherwise) and queued into the codec, so the app's MediaCodec.Callback receives it as output. A key
 * frame comes first, then once per frame-rate x i-frame-interval frames, and after a sync-frame
 * request (PARAMETER_KEY_REQUEST_SYNC_FRAME). When every input buffer is still held, the frame is
 * dropped, as an encoder that is behind drops them.
 */
package standin.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.zip.Deflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

@Implements(MediaCodec.class)
public class ShadowSurfaceEncoder extends ShadowMediaCodec {
    private static final int BUFFER_SIZE = 1 << 20;

    @RealObject private MediaCodec codec;
    private volatile boolean syncRequested;
    private long frames;

    @Implementation
    protected void __constructor__(String name, boolean nameIsType, boolean encoder) {
        if (encoder) {
            addEncoder(name, new CodecConfig(BUFFER_SIZE, BUFFER_SIZE, (in, out) -> out.put(in)));
        }
        super.__constructor__(name, nameIsType, encoder);
    }

    @Implementation
    protected Surface createInputSurface() {
        return new InputSurface();
    }

    /**
     * Only a sync-frame request has an effect; other keys such as a new video bitrate are ignored,
     * while MediaCodec applies them.
     */
    @Implementation
    protected void setParameters(String[] keys, Object[] values) {
        if (Arrays.asList(keys).contains(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME)) {
            syncRequested = true;
        }
    }

    private synchronized void encode(Bitmap frame, int keyInterval) {
        List<Integer> free = ReflectionHelpers.getField(this, "inputBuffersPendingQueuing");
        if (free.isEmpty()) {
            return;
        }
        int index = free.get(0);
        boolean key = frames++ % keyInterval == 0 || syncRequested;
        syncRequested &= !key;
        ByteBuffer input = codec.getInputBuffer(index);
        input.put(new byte[] {0, 0, 0, 1, (byte) (key ? 0x65 : 0x41)});
        ByteBuffer pixels = ByteBuffer.allocate(frame.getByteCount());
        frame.copyPixelsToBuffer(pixels);
        Deflater deflater = new Deflater(Deflater.BEST_SPEED);
        deflater.setInput(pixels.array());
        deflater.finish();
        while (!deflater.finished() && input.hasRemaining()) {
            deflater.deflate(input);
        }
        boolean whole = deflater.finished();
        deflater.end();
        if (whole) {
            codec.queueInputBuffer(index, 0, input.position(), SystemClock.uptimeMillis() * 1000,
                    key ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
        }
    }

    private final class InputSurface extends Surface {
        private Bitmap frame;
        private int keyInterval;
        private boolean released;

        /**
         * The dirty rectangle is ignored and the canvas always spans the whole frame, while
         * Surface may limit drawing to it.
         */
        @Override public Canvas lockCanvas(Rect dirty) {
            if (released) {
                throw new IllegalStateException("Surface has already been released.");
            }
            if (frame == null) {
                MediaFormat format = codec.getOutputFormat();
                frame = Bitmap.createBitmap(format.getInteger(MediaFormat.KEY_WIDTH),
                        format.getInteger(MediaFormat.KEY_HEIGHT), Bitmap.Config.ARGB_8888);
                keyInterval = Math.max(1, format.getInteger(MediaFormat.KEY_FRAME_RATE, 30)
                        * format.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1));
            }
            return new Canvas(frame);
        }

        /**
         * The canvas is not checked, while Surface throws IllegalArgumentException for one its
         * lockCanvas did not return.
         */
        @Override public void unlockCanvasAndPost(Canvas canvas) {
            encode(frame, keyInterval);
        }

        @Override public boolean isValid() {
            return !released;
        }

        @Override public void release() {
            released = true;
        }
    }
}
