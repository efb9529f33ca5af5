package app.extensions

/**
 * Floats use the remainder: 4.0 is even and 3.5 is not. Other types are truncated to Long first.
 */
fun Number.isEven(): Boolean = when (this) {
    is Int -> this % 2 == 0
    is Short -> this % 2 == 0
    is Long -> this % 2 == 0L
    is Float -> this % 2 == 0f
    is Double -> this % 2 == 0.0
    //그 외 숫자 타입은 Long으로 바꿔서 판단
    else -> toLong().isEven()
}
