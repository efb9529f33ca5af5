/*
 * Holds one vector path as an immutable model: its path commands plus fill, stroke, miter and trim
 * settings. Two instances are equal only when all fourteen constructor properties match, and
 * hashCode mixes the same fourteen properties, so equal nodes always hash alike. copyGroupTree in
 * VectorPainterKt reads every property to build a Compose PathComponent.
 */
package app.compose.vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

/**
 * Every property is a read-only val set once by the constructor. fill and stroke may be null, and
 * null compares equal only to null.
 */
class PathNode2(
    val name: String,
    val pathData: List<PathNode>,
    val pathFillType: PathFillType,
    val fill: Brush?,
    val fillAlpha: Float,
    val stroke: Brush?,
    val strokeAlpha: Float,
    val strokeLineWidth: Float,
    val strokeLineCap: StrokeCap,
    val strokeLineJoin: StrokeJoin,
    val strokeLineMiter: Float,
    val trimPathStart: Float,
    val trimPathEnd: Float,
    val trimPathOffset: Float
) : BaseUiModel() {
    /**
     * Compares the scalar fields first. The pathData list comparison, which walks the lists
     * element by element, runs only once every cheaper field has matched.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || other !is PathNode2) {
            return false
        }

        if (name != other.name) {
            return false
        }
        if (fill != other.fill) {
            return false
        }
        if (fillAlpha != other.fillAlpha) {
            return false
        }
        if (stroke != other.stroke) {
            return false
        }
        if (strokeAlpha != other.strokeAlpha) {
            return false
        }
        if (strokeLineWidth != other.strokeLineWidth) {
            return false
        }
        if (strokeLineCap != other.strokeLineCap) {
            return false
        }
        if (strokeLineJoin != other.strokeLineJoin) {
            return false
        }
        if (strokeLineMiter != other.strokeLineMiter) {
            return false
        }
        if (trimPathStart != other.trimPathStart) {
            return false
        }
        if (trimPathEnd != other.trimPathEnd) {
            return false
        }
        if (trimPathOffset != other.trimPathOffset) {
            return false
        }
        if (pathFillType != other.pathFillType) {
            return false
        }
        // Lists are equal when they hold equal PathNode elements in the same order, so the same
        // commands in a different order make the nodes unequal.
        return if (pathData != other.pathData) false else true
    }

    override fun hashCode(): Int {
        // Folds the fourteen hashes with the usual multiply-by-31 chain. A null fill or stroke
        // contributes 0 through Kotlin's nullable hashCode, so two nodes without a stroke still
        // hash alike.
        return ((((((((((((name.hashCode() * 31 + pathData.hashCode()) * 31 + fill.hashCode()) * 31 + fillAlpha.hashCode()) * 31 + stroke.hashCode()) * 31 + strokeAlpha.hashCode()) * 31 + strokeLineWidth.hashCode()) * 31 + strokeLineCap.hashCode()) * 31 + strokeLineJoin.hashCode()) * 31 + strokeLineMiter.hashCode()) * 31 + trimPathStart.hashCode()) * 31 + trimPathEnd.hashCode()) * 31 + trimPathOffset.hashCode()) * 31 + pathFillType.hashCode()
    }
}
