package app.luggage.base

/**
 * The steps of a luggage measurement, in the order they are reached. rank gives that order, and a
 * measurement only moves forward.
 */
enum class MeasurementState {
    DetectingPlane,
    PlaneDetected,
    Measuring,
    BoxPlaced,
    Measured;

    fun rank(): Int = ordinal

    /** True while the camera frames are still being measured. */
    fun isActive(): Boolean = this != Measured

    /** True once the box stands on the plane. */
    fun isPlaced(): Boolean = this == BoxPlaced || this == Measured
}
