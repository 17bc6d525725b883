package sizing

/**
 * The dpi of the camera frame from an object of known size that the user has matched with an
 * on-screen indicator: the indicator covers indicatorWidthPx of a preview previewWidthPx wide that
 * shows frameWidth camera pixels.
 */
object SizeCalibrator {

    fun calculateDpi(frameWidth: Int, previewWidthPx: Int, objectSizeMm: Float, indicatorWidthPx: Int, onResult: (Float) -> Unit) {
        if (previewWidthPx <= 0 || indicatorWidthPx <= 0 || objectSizeMm <= 0f) {
            onResult(0f)
            return
        }
        val objectPx = indicatorWidthPx.toFloat() * frameWidth / previewWidthPx
        onResult(objectPx / (objectSizeMm / 25.4f))
    }
}
