/*
 * Float rounding: 1.234f becomes 123 centi-units, and 1.2345f.roundToDigits(2) gives 1.23.
 */
package bradadex

import kotlin.math.pow
import kotlin.math.roundToInt

fun Float.toCentiUnits(): Int {
    return (this * 100).roundToInt()
}

fun Float.roundToDigits(digits: Int): Float {
    val scale = 10.0.pow(digits).toFloat()
    return ((this) * scale).roundToInt() / scale
}
