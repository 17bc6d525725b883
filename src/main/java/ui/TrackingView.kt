package ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Looper
import android.view.View
import bcm.core.calibration.dtos.NormalizedVertex

/**
 * Outlines a detected shape: the polygon through its normalized vertices, scaled to the view.
 * Vertices may be set from any thread.
 */
open class TrackingView(context: Context?) : View(context) {

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = Color.GREEN
    }

    @Volatile
    private var vertices: Array<NormalizedVertex> = arrayOf()

    fun setColor(color: Int) {
        paint.color = color
    }

    fun setVertices(vertices: Array<NormalizedVertex>) {
        this.vertices = vertices
    }

    /** From another thread the redraw is posted to the view's thread. */
    override fun invalidate() {
        if (Looper.myLooper() == Looper.getMainLooper()) super.invalidate() else postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val points = vertices
        if (points.isEmpty()) return
        val path = Path()
        points.forEachIndexed { i, v ->
            val x = (v.x * width).toFloat()
            val y = (v.y * height).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        canvas.drawPath(path, paint)
    }
}
