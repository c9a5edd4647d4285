/*
 * Stand-in for the compositor that mirrors the phone screen into a media projection's virtual
 * display. Robolectric creates the VirtualDisplay (the real MediaProjection.createVirtualDisplay
 * runs) but renders nothing into its surface; this shadow then draws the app's visible windows,
 * scaled to the surface, once per refresh of the default display on the main looper, until the
 * display is released or the projection is stopped. Needs Robolectric's native graphics.
 */
package standin.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.hardware.display.DisplayManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(MediaProjection.class)
public class ShadowMediaProjection {
    @RealObject private MediaProjection realProjection;

    @Implementation
    protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags, Surface surface,
            VirtualDisplay.Callback callback, Handler handler) {
        VirtualDisplay display = reflector(ProjectionReflector.class, realProjection)
                .createVirtualDisplay(name, width, height, dpi, flags, surface, callback, handler);
        if (display != null) {
            new Mirror(realProjection, display).run();
        }
        return display;
    }

    private static final class Mirror implements Runnable {
        private final MediaProjection projection;
        private final VirtualDisplay display;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final long periodMs;
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        Mirror(MediaProjection projection, VirtualDisplay display) {
            this.projection = projection;
            this.display = display;
            Display screen = RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class)
                    .getDisplay(Display.DEFAULT_DISPLAY);
            periodMs = Math.max(1, Math.round(1000 / screen.getRefreshRate()));
        }

        @Override public void run() {
            try {
                if (!display.getDisplay().isValid() || !projection.getProjection().isValid()) {
                    return;
                }
            } catch (RemoteException e) {
                return;
            }
            Surface surface = display.getSurface();
            if (surface != null && surface.isValid()) {
                Bitmap screen = drawScreen();
                Canvas canvas = surface.lockHardwareCanvas();
                canvas.drawColor(Color.BLACK);
                // The screen is stretched to fill the whole surface, so a surface with another
                // aspect ratio distorts it, whereas system mirroring keeps the aspect ratio and
                // adds black bars.
                canvas.drawBitmap(screen, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
                surface.unlockCanvasAndPost(canvas);
                screen.recycle();
            }
            main.postDelayed(this, periodMs);
        }

        /** The phone screen: every visible window of the app, in the order they were added. */
        private static Bitmap drawScreen() {
            DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
            Bitmap screen = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screen);
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                if (window.getVisibility() == View.VISIBLE && window.getWindowVisibility() == View.VISIBLE) {
                    // Each window is drawn at the bitmap's top-left corner, with no offset for its
                    // screen position and without system bars, whereas the real compositor places
                    // windows where they sit on screen.
                    window.draw(canvas);
                }
            }
            return screen;
        }
    }

    @ForType(MediaProjection.class)
    interface ProjectionReflector {
        @Direct
        VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags, Surface surface,
                VirtualDisplay.Callback callback, Handler handler);
    }
}
