package ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/**
 * The guide for the ID card: a filled card shape, size wide and size / ratio high, centred in the
 * square of that size at (x, y).
 */
class ViewFinderView(
    context: Context,
    private val color: Int,
    private val x0: Float,
    private val y0: Float,
    private val size: Float,
    private val ratio: Float
) : View(context) {

    private val paint = Paint().apply { color = this@ViewFinderView.color }
    private var onReady: () -> Unit = {}

    fun setOnReadyCallback(callback: () -> Unit) {
        onReady = callback
    }

    override fun onDraw(canvas: Canvas) {
        val height = size / ratio
        val top = y0 + (size - height) / 2
        canvas.drawRoundRect(x0, top, x0 + size, top + height, 24f, 24f, paint)
        onReady()
    }
}
