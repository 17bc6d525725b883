package math

import kotlin.math.roundToInt

object MathUtil {

    /** A resolution in dots per inch as the whole pixels per inch of an image record. */
    fun scaleFromDpi(dpi: Double): Int = dpi.roundToInt()
}
