package app.util4

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Null-safe reads and rounding of amounts and loyalty points, which the API sends as Double?.
 */
object PriceUtils {

    @JvmStatic
    fun orZero(value: Double?): Double = value ?: 0.0

    @JvmStatic
    fun valueOrZero(value: Double?): Double = orZero(value)

    @JvmStatic
    fun doubleOrZero(value: Double?): Double = orZero(value)

    @JvmStatic
    fun toDouble(value: Double?): Double = orZero(value)

    @JvmStatic
    fun toDoubleOrZero(value: Double?): Double = orZero(value)

    @JvmStatic
    fun toDoubleOrNull(value: Double?): Double? = value

    @JvmStatic
    fun isZero(value: Double?): Boolean = orZero(value) == 0.0

    @JvmStatic
    fun isNullOrZero(value: Double?): Boolean = value == null || value == 0.0

    @JvmStatic
    fun isInteger(value: Double): Boolean = value % 1.0 == 0.0

    /** Rounds half up to whole points; null stays null. */
    @JvmStatic
    fun roundDouble(value: Double?): Double? = value?.let { BigDecimal(it).setScale(0, RoundingMode.HALF_UP).toDouble() }

    /**
     * Rounds half up to maxDecimal places, keeping at least minDecimal of them, e.g. 1.23456 with
     * 1..3 gives 1.235.
     */
    @JvmStatic
    fun roundDecimals(num: Double, minDecimal: Int, maxDecimal: Int): Double {
        val rounded = BigDecimal(num.toString()).setScale(maxDecimal, RoundingMode.HALF_UP).stripTrailingZeros()
        return rounded.setScale(maxOf(minDecimal, rounded.scale()), RoundingMode.HALF_UP).toDouble()
    }

    /** Two decimals with a dot, as analytics expects, e.g. 12.5 gives "12.50"; null gives "0.00". */
    @JvmStatic
    fun format(value: Double?): String =
        DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(orZero(value))

    /** Whole points grouped by thousands, e.g. 12345.0 gives "12,345"; null gives "0". */
    @JvmStatic
    fun formatPoints(points: Double?): String =
        DecimalFormat("#,##0", DecimalFormatSymbols(Locale.US)).format(orZero(points))
}
