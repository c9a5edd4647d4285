package screenshot

import android.view.GestureDetector
import com.ralletor.clickshare2.ui.ScreenshotImageview

/**
 * Gesture listener of ScreenshotImageview's GestureDetectorCompat. It consumes no gesture, so
 * every touch event reaches the view's own drag and pinch handling.
 */
class GestureListener(val view: ScreenshotImageview) : GestureDetector.SimpleOnGestureListener()
