/*
 * Converts millimetres to inches by dividing by 25.4 mm per inch.
 */
package numbers

object UnitConverter {

    fun mmToInch(mm: Double): Double = mm / 25.4
}
