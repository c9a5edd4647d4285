/*
 * Names the three gesture states that a screenshot view switches between.
 */
package screenshot

/**
 * What the current gesture on ScreenshotImageview does: nothing, a one-finger drag or a pinch zoom.
 */
enum class TouchMode {
    NONE,
    DRAG,
    ZOOM
}
