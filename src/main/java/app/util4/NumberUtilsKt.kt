/*
 * Zero tests and null-to-zero fallbacks for numeric types, plus two-digit padding such as 7 to
 * "07".
 */
package app.util4

import java.math.BigDecimal

/**
 * compareTo ignores scale, so 0.00 counts as zero, which equals would reject.
 */
fun BigDecimal.isZero(): Boolean {
    return this.compareTo(BigDecimal.ZERO) == 0
}

/** -0.0 counts as zero too. */
fun Double.isZero(): Boolean = this == 0.0

fun Long?.longOrZero(): Long {
    return when {
        this == null -> 0L
        else -> this
    }
}

fun BigDecimal?.orZeroDecimal(): BigDecimal {
    return when {
        this == null -> BigDecimal.ZERO
        else -> this
    }
}

fun Number.padTwoDigits(): String {
    return this.toString().padStart(2, '0')
}
