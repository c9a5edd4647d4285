package screenshot

/**
 * What ScreenshotImageview reports to the screen that hosts it.
 */
interface ScreenshotCallback {
    /** A second finger went down far enough from the first to start a pinch zoom. */
    fun onZoomStarted()

    /** The image was moved back inside the view bounds; isZoomed tells whether it is still zoomed. */
    fun onBoundaryChecked(isZoomed: Boolean)

    /** True when the image is back at its fitted size, false while it is zoomed in. */
    fun onInteractionChanged(enabled: Boolean)

    /** Half the fitted image height, reported once on the first draw. */
    fun onInitialOffset(offset: Int)
}
