/*
 * Stand-in for the frame timestamp the compositor puts on each buffer it queues to an ImageReader
 * (CLOCK_MONOTONIC, i.e. SystemClock.uptimeNanos). Robolectric's native ImageReader carries the
 * pixels but leaves Image.getTimestamp() unset; this shadow stamps each acquired image with the
 * time it was acquired, which under Robolectric's looper is the time the frame was posted.
 * Native graphics only; in legacy graphics mode Robolectric's own shadow is kept.
 */
package standin.media;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowNativeImageReaderSurfaceImage;

@Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false,
        shadowPicker = ShadowFrameTimestamp.Picker.class, callNativeMethodsByDefault = true)
public class ShadowFrameTimestamp extends ShadowNativeImageReaderSurfaceImage {
    /**
     * Fixed when the shadow is created with its image object, so it marks that moment and not a
     * time the producer gave to the buffer, as a real image's timestamp does.
     */
    private final long timestamp = SystemClock.uptimeNanos();

    @Implementation
    protected long getTimestamp() {
        return timestamp;
    }

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowImageReader.ShadowSurfaceImage.class, ShadowFrameTimestamp.class);
        }
    }
}
