/*
 * Int helpers in which null mostly counts as zero, plus digit grouping and alpha replacement on
 * ARGB colors.
 */
package app.util4

import android.graphics.Color

fun Int.decrement(): Int {
    return this - 1
}

fun Int?.isNegative(): Boolean {
    return orZero() < 0
}

fun Int?.isPositive(): Boolean {
    return orZero() > 0
}

fun Int?.isZero(): Boolean {
    return this == 0
}

fun Int?.orDefault(otherInt: Int): Int {
    return this ?: otherInt
}

fun Int?.orZero(): Int {
    return orDefault(0)
}

fun Int?.groupDigits(separator: String, chunkSize: Int = 3): String {
    return when {
        // Groups from the right: 1234567 with "," gives "1,234,567" and -1234 gives "-1,234"; null
        // or a non-positive chunkSize gives an empty string.
        this == null || chunkSize <= 0 -> ""
        else -> (if (this.isNegative()) "-" else "") + this.toString().removePrefix("-")
            .reversed()
            .chunked(chunkSize)
            .joinToString(separator).reversed()
    }
}

fun Int.withAlpha(alpha: Int): Int {
    return Color.argb(alpha, Color.red(this), Color.green(this), Color.blue(this))
}
