package dimensions

/**
 * The size in pixels of the AR view a measurement was taken in.
 */
data class ScreenDimensions(
    val width: Int,
    val height: Int,
)
