package assistant

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.view.View
import app.overlay.OverlayView

/**
 * Helps to find the place for the hand: a dashed guide frame over the middle of the preview, with
 * a hint, drawn on the overlay while the assistant runs.
 */
class ScanAssistant(private val context: Context, private val previewView: View, private val overlay: OverlayView) {

    @Volatile
    private var running = false
    private val frame = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 4f
        pathEffect = DashPathEffect(floatArrayOf(24f, 16f), 0f)
    }
    private val hint = Paint().apply {
        color = Color.WHITE
        textSize = 36f
        textAlign = Paint.Align.CENTER
    }

    init {
        overlay.addRenderable { canvas -> if (running) draw(canvas) }
    }

    private fun draw(canvas: Canvas) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        canvas.drawRect(width * 0.15f, height * 0.25f, width * 0.85f, height * 0.75f, frame)
        canvas.drawText("Hold your fingers inside the frame", width / 2, height * 0.25f - 24f, hint)
    }

    fun start() {
        running = true
        overlay.postInvalidate()
    }

    fun stop() {
        running = false
        overlay.postInvalidate()
    }
}
