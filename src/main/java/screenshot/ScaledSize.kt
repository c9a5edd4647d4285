package screenshot

/**
 * Width and height in pixels of the screenshot bitmap after the image matrix's scale.
 */
data class ScaledSize(val width: Float, val height: Float)
