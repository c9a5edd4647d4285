/*
 * An image view that loads a bitmap from a content URI on layout, fits it centered into the view,
 * and lets the user pan and pinch-zoom it by rewriting the image matrix. Touches reach onTouch
 * through the listener set in onLayout; they are first offered to the gesture detector and are
 * dropped while a boundary animation runs. A down event records the drag start, a second pointer
 * records the pinch start, and later moves translate or rescale a copy of savedMatrix, so a move
 * only makes sense after its matching down. Zoom limits are resource multiples of the fitted
 * scale. The callback hears about zoom start, interaction changes and boundary checks, and once
 * about an initial offset.
 */
package com.ralletor.clickshare2.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.GestureDetectorCompat
import com.ralletor.clickshare.presenter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import screenshot.GestureListener
import screenshot.ScaledSize
import screenshot.ScreenshotCallback
import screenshot.TouchMode
import kotlin.math.sqrt

/**
 * screenShotImageCallback must be assigned before the first touch, and before the first draw that
 * has a bitmap, because it is lateinit and both paths call it.
 */
class ScreenshotImageview(context: Context, attrs: AttributeSet) :
    AppCompatImageView(context, attrs) {

    /**
     * Becomes true when a pinch leaves the scale above the minimum and false when it clamps to the
     * minimum; it gates drag panning and the release notification.
     */
    var isZoomed = false
    /**
     * While this job is active, onTouch ignores every event.
     */
    var animJob: Job? = null
    var gestureDetector: GestureDetectorCompat? = null
    lateinit var screenShotImageCallback: ScreenshotCallback

    init {
        // MATRIX scale type is required so that the imageMatrix assignments below control drawing.
        scaleType = ImageView.ScaleType.MATRIX
    }


    /**
     * Snapshot of imageMatrix taken at the start of a gesture; each move rebuilds from it, so
     * offsets are measured from the gesture start rather than accumulated.
     */
    val savedMatrix = Matrix()

    var touchMode: TouchMode = TouchMode.NONE
    val dragStart = PointF()
    val zoomCenter = PointF()
    var zoomStartDistance = 1f
    /**
     * Scale produced by fitting in onLayout; the zoom limits are multiples of it.
     */
    var initialScale = 1f
    /**
     * Must hold a decodable URI before layout, otherwise decoding fails and no touch handling is
     * installed.
     */
    var imageUri = ""
    private var initialCallbackPending = true


    fun onTouch(v: View, event: MotionEvent) {
        // Return if the touch event is being processed by GestureDetectorCompat
        // or the animation job is running
        if (animJob?.isActive != true && gestureDetector?.onTouchEvent(event) != true) {
            // Masking strips the pointer index so that secondary pointer down and up events are
            // recognised.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> setDragStart(event)
                // Lifting one finger of a pinch ends it, and the image is snapped back inside the
                // view.
                MotionEvent.ACTION_POINTER_UP -> {
                    handleActionUp(v, event)
                    checkBoundaryAndAdjust()
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    setZoomStart(event)
                    screenShotImageCallback.onZoomStarted()
                }

                MotionEvent.ACTION_UP -> handleActionUp(v, event)
                MotionEvent.ACTION_MOVE ->
                    when (touchMode) {
                        TouchMode.DRAG ->
                            if (isZoomed) {
                                val m = Matrix()
                                m.set(savedMatrix)

                                var nextDx = event.x - dragStart.x
                                var nextDy = event.y - dragStart.y

                                val values = FloatArray(9)
                                m.getValues(values)
                                val tx = values[Matrix.MTRANS_X]
                                m.getValues(values)
                                val ty = values[Matrix.MTRANS_Y]
                                val scaledSize = getScaledSize(m)
                                val width = width.toFloat()
                                val height = height.toFloat()
                                val scaledWidth = scaledSize.width
                                val scaledHeight = scaledSize.height
                                // Example: width 1000, scaledWidth 2000, tx -500, nextDx -600
                                // gives 900, which is at most 1000, so nextDx becomes -500 and the
                                // right edge stops at the view edge.
                                if (nextDx < 0) {
                                    if (scaledWidth + nextDx + tx <= width) {
                                        nextDx = width - scaledWidth - tx
                                    }
                                } else if ((tx + nextDx) > 0) {
                                    nextDx = -tx
                                }
                                // Images shorter than the view cannot be dragged vertically.
                                if (scaledHeight < height) {
                                    nextDy = 0f
                                } else if (nextDy < 0) {
                                    if (height - ty - nextDy > scaledHeight) {
                                        nextDy = height - scaledHeight - ty
                                    }
                                } else if ((ty + nextDy) > 0) {
                                    nextDy = -ty
                                }

                                m.postTranslate(nextDx, nextDy)
                                imageMatrix = m
                            }

                        TouchMode.ZOOM -> {
                            // Moves with any pointer count other than two are ignored.
                            if (event.pointerCount == 2) {
                                val newDist = distance(event)
                                if (newDist > 5f) {
                                    zoomImage(newDist)
                                }
                            }
                        }

                        else -> {}
                    }
            }
        }
    }

    /**
     * Calculates the distance between the two points when pinch is in motion to determine if it should zoom in or out.
     */
    fun distance(event: MotionEvent): Float {
        // Only the first two pointers are measured.
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }

    /**
     * Sets [dragStart] to where the screenshot was touched to handle when it starts to drag.
     */
    private fun setDragStart(event: MotionEvent) {
        savedMatrix.set(imageMatrix)
        dragStart[event.x] = event.y
        touchMode = TouchMode.DRAG
    }

    /**
     * Stores the initial pinch distance in [zoomStartDistance] and the pinch center in [zoomCenter] to handle when it starts to zoom.
     */
    private fun setZoomStart(event: MotionEvent) {
        zoomStartDistance = distance(event)
        // If the fingers start 5 px or less apart, touchMode and savedMatrix stay unchanged, so
        // later moves continue in the previous mode.
        if (zoomStartDistance > 5f) {
            savedMatrix.set(imageMatrix)
            zoomCenter[(event.getX(0) + event.getX(1)) / 2] = (event.getY(0) + event.getY(1)) / 2
            touchMode = TouchMode.ZOOM
        }
    }

    /**
     * If the image moves beyond the boundary of the screenview then performs animation to adjust its location to not go beyond the boundary.
     */
    fun checkBoundaryAndAdjust() {
        // The copy belongs to the animation coroutine, which keeps translating it after this
        // method returns.
        val m = Matrix(imageMatrix)
        val width = width
        val height = height
        val values = FloatArray(9)

        m.getValues(values)
        val tx = values[Matrix.MTRANS_X]

        m.getValues(values)
        val ty = values[Matrix.MTRANS_Y]
        val scaledSize = getScaledSize(m)
        // Example: width 1000, scaled width 2000, tx -1200 leaves the right edge at 800, so the
        // move is 200 and tx ends at -1000.
        val moveHorizontal = if (tx > 0) {
            -tx
        } else if (scaledSize.width + tx < width) {
            (width - scaledSize.width) - tx
        } else {
            0f
        }

        // Taller images are clamped to the edges. Shorter ones are centered: with height 1000,
        // scaled 600 and ty 100, the move is 100, giving ty 200.
        val moveVertical = if (scaledSize.height > height) {
            if (ty > 0) {
                -ty
            } else if (ty + scaledSize.height < height) {
                (height - scaledSize.height) - ty
            } else {
                0f
            }
        } else {
            (height - scaledSize.height) / 2 - ty
        }

        // The move is split into 100 equal steps with a 1 ms delay between them; together they add
        // up to the full offset.
        val animationSteps = 100
        animJob = CoroutineScope(Dispatchers.Main).launch {
            for (i in 0 until animationSteps) {
                m.postTranslate(
                    (moveHorizontal / animationSteps.toFloat()),
                    (moveVertical / animationSteps.toFloat())
                )
                imageMatrix = m
                delay(1L)
            }
        }

        // This fires right after the animation is launched, before it finishes.
        screenShotImageCallback.onBoundaryChecked(isZoomed)
    }

    /**
     * Returns the size of the scaled image.
     */
    fun getScaledSize(m: Matrix): ScaledSize {
        // The cast throws unless the drawable is a BitmapDrawable.
        val bitmapDrawable = drawable as BitmapDrawable
        val currentBitmap = bitmapDrawable.bitmap

        val matrixValues = FloatArray(9)
        m.getValues(matrixValues)
        // Only the scale entries are used, so any skew or rotation in the matrix is not reflected.
        val scaledWidth = matrixValues[Matrix.MSCALE_X] * currentBitmap.width
        m.getValues(matrixValues)
        val scaledHeight = matrixValues[Matrix.MSCALE_Y] * currentBitmap.height

        return ScaledSize(scaledWidth, scaledHeight)
    }

    /**
     * Zooms in and out the size of the image according to the size of the pinch.
     */
    fun zoomImage(newDist: Float) {
        val m = Matrix()
        m.set(savedMatrix)
        val matrixValues = FloatArray(9)
        m.getValues(matrixValues)
        val scaleX = matrixValues[Matrix.MSCALE_X]
        // Example: saved scaleX 0.5, start distance 200, new distance 300 gives scale 1.5 and
        // newScale 0.75.
        val scale = (newDist / zoomStartDistance)
        val newScale = scaleX * scale

        val maxScale: Float = context.resources.getInteger(R.integer.max_screen_scale_times) * initialScale
        val minScale: Float = context.resources.getInteger(R.integer.min_screen_scale_times) * initialScale

        when {
            newScale <= minScale -> {
                // Scales the saved matrix so that it ends exactly at minScale; for example, scaleX
                // 0.5 and minScale 0.25 gives 0.5.
                val resetScale = minScale / scaleX
                m.postScale(resetScale, resetScale, zoomCenter.x, zoomCenter.y)
                this.imageMatrix = m
                isZoomed = false
            }

            newScale >= maxScale -> {
                // Same correction toward maxScale, so overshooting pinches land exactly on the
                // limit.
                val resetScale = maxScale / scaleX
                m.postScale(resetScale, resetScale, zoomCenter.x, zoomCenter.y)
                isZoomed = true
                screenShotImageCallback.onInteractionChanged(false)
                this.imageMatrix = m
            }

            else -> {
                m.postScale(scale, scale, zoomCenter.x, zoomCenter.y)
                isZoomed = true
                screenShotImageCallback.onInteractionChanged(false)
                this.imageMatrix = m
            }
        }
    }

    /**
     * When the touch event is finished it notifies the callback if the image is not zoomed, performs a click if the touch
     * did not move beyond the drag threshold, and resets the touch mode.
     */
    fun handleActionUp(v: View, event: MotionEvent) {
        // Interaction is re-enabled only when the image is not zoomed.
        if (!this.isZoomed) {
            screenShotImageCallback.onInteractionChanged(true)
        }
        val dx = dragStart.x - event.x
        val dy = dragStart.y - event.y
        val distance = sqrt((dx * dx + dy * dy).toDouble()).toFloat()
        // A release within 5 px of dragStart counts as a tap; event.x and event.y read the first
        // pointer.
        if (distance <= 5f) {
            v.performClick()
        }
        touchMode = TouchMode.NONE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Trigger the callback only once to report the initial offset of the image
        if (initialCallbackPending && drawable is BitmapDrawable) {
            val matrix = imageMatrix
            val scaledSize = getScaledSize(matrix)

            // Calculate the initial offset based on scaled image size
            val initialOffset = (scaledSize.height / 2).toInt()
            screenShotImageCallback.onInitialOffset(initialOffset)
            initialCallbackPending = false
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Every layout pass decodes the URI again and replaces the bitmap, matrix, detector and
        // listener.
        val bmp: Bitmap? = try {
            val contentResolver = context.contentResolver

            // Below API 28 the MediaStore helper is used; from API 28 ImageDecoder is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(imageUri))
            } else { // SDK_INT >= Build.VERSION_CODES.P
                val source = ImageDecoder.createSource(contentResolver, Uri.parse(imageUri))
                ImageDecoder.decodeBitmap(source)
            }
        } catch (e: Exception) {
            Log.e("ClickShareApp", "Cannot create bitmap, uri: $imageUri, error: $e")
            null
        }

        if (bmp != null) {
            gestureDetector = GestureDetectorCompat(this.context, GestureListener(this))
            this.setOnTouchListener { v, event ->
                onTouch(v, event)
                // Returning true consumes every touch, even ones onTouch ignores.
                true
            }
            setImageBitmap(bmp)
            // CENTER applies one uniform scale and centers the result; a 2000x1000 bitmap in a
            // 1000x1000 view gets scale 0.5 and a vertical offset of 250.
            val matrix = Matrix().apply {
                val drawableBitmap = (drawable as BitmapDrawable).bitmap
                val src = RectF(0f, 0f, drawableBitmap.width.toFloat(), drawableBitmap.height.toFloat())
                val target = RectF(0f, 0f, width.toFloat(), height.toFloat())
                val scaleFit = Matrix.ScaleToFit.CENTER
                setRectToRect(src, target, scaleFit)
            }

            imageMatrix = matrix
            val values = FloatArray(9)
            imageMatrix.getValues(values)
            // Read back after the assignment, so later zoom limits use the fitted scale.
            initialScale = values[Matrix.MSCALE_X]
            invalidate()
        }
    }

}
