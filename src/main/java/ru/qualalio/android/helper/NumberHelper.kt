/*
 * Two-decimal rounding helpers for Double.
 */
package ru.qualalio.android.helper

import java.math.BigDecimal
import java.math.RoundingMode

object NumberHelper {
    private const val DEFAULT_SCALE_VALUE = 2

    @JvmStatic
    fun Double.plusAccuracyTwoCharacters(addingDouble: Double): Double {
        // rint rounds half to even, so 0.1+0.2 gives 0.3, while 0.125 becomes 12.5 hundredths and
        // then 0.12.
        return Math.rint(100.0 * (this.plus(addingDouble))) / 100.0
    }

    /**
     * valueOf goes through the decimal string, so 2.675 rounds HALF_UP to 2.68.
     */
    @JvmStatic
    @JvmOverloads
    fun Double.toBigDecimal(scale: Int = DEFAULT_SCALE_VALUE): BigDecimal =
            BigDecimal.valueOf(this).setScale(scale, RoundingMode.HALF_UP)

}
