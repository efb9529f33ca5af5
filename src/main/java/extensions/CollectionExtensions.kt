package extensions

import java.math.BigDecimal

fun <T> Collection<T>?.hasItems(): Boolean = !isNullOrEmpty()

fun BigDecimal?.isNullOrZero(): Boolean = this == null || signum() == 0

fun Number?.toLongOrZero(): Long = this?.toLong() ?: 0L
