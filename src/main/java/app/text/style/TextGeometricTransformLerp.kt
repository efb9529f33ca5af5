/*
 * Interpolates scaleX and skewX separately at the same fraction and returns a new transform.
 */
package app.text.style

import util.lerp

internal fun lerp(
    start: TextGeometricTransform,
    stop: TextGeometricTransform,
    fraction: Float
): TextGeometricTransform {
    return TextGeometricTransform(
        scaleX = lerp(start.scaleX, stop.scaleX, fraction),
        skewX = lerp(start.skewX, stop.skewX, fraction)
    )
}
