package core

fun <T> Collection<T>?.isEmptyOrNull(): Boolean = this == null || isEmpty()

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** A picked month or year: pickers hold 0 until something is picked. */
fun Int?.isValid(): Boolean = this != null && this > 0

fun Boolean?.orFalse(): Boolean = this ?: false
