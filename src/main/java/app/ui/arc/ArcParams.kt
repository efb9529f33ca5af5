/*
 * Holds an arc's rotation, start angle, end angle and scale as read-only values.
 */
package app.ui.arc

internal class ArcParams(
    val rotation: Float,
    val startAngle: Float,
    val endAngle: Float,
    val scale: Float
)
