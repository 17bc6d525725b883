package numbers

import java.math.BigDecimal
import java.math.RoundingMode

object DecimalRounder {

    /** The value rounded half up to the given number of decimal places. */
    fun round(value: Double, places: Int): Double = BigDecimal(value).setScale(places, RoundingMode.HALF_UP).toDouble()
}
