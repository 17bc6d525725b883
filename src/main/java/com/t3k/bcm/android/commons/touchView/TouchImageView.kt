/*
 * Shows an image whose zoom and pan live in one Matrix, zoom, that both gestures change before
 * handing it to the view as imageMatrix. Every touch goes to the scale detector first. A move then
 * pans only while no pinch is in progress and one finger is down.
 */
package com.t3k.bcm.android.commons.touchView

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that zooms with a pinch (1x to 5x, about the pinch's focus) and pans with a drag.
 * setZoom copies another view's zoom and position, so that images can be looked at side by side.
 */
class TouchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private val zoom = Matrix()
    private var lastX = 0f
    private var lastY = 0f
    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The scale is clamped before it is applied. At a scale of 4 with a pinch factor of
            // 1.5, the target 6 becomes 5, so the matrix is scaled by 1.25 about the focus.
            val target = (currentScale() * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = target / currentScale()
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            imageMatrix = zoom
            return true
        }
    })

    init {
        // The view uses imageMatrix only with ScaleType.MATRIX.
        scaleType = ScaleType.MATRIX
    }

    /**
     * Both axes are always scaled by the same factor, so MSCALE_X alone gives the scale.
     */
    fun currentScale(): Float = FloatArray(9).also { zoom.getValues(it) }[Matrix.MSCALE_X]

    fun setZoom(other: TouchImageView) {
        zoom.set(other.zoom)
        imageMatrix = zoom
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaler.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            // lastX and lastY move on with every event, so each step pans by the distance since
            // the previous event.
            MotionEvent.ACTION_MOVE -> if (!scaler.isInProgress && event.pointerCount == 1) {
                zoom.postTranslate(event.x - lastX, event.y - lastY)
                imageMatrix = zoom
                lastX = event.x
                lastY = event.y
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps the view receiving the rest
        // of the gesture.
        return true
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 5f
    }
}
