package app.arcore.measure.model

/**
 * The trackers that can raise a warning while measuring: too few feature points, too little light,
 * hit tests failing, and the box holding still.
 */
enum class FeatureType {
    POINT_DETECTION,
    LIGHT_ESTIMATION,
    HIT_FAILURE,
    BOX_STABILITY,
}
