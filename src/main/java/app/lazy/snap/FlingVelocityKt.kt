package app.lazy.snap

import androidx.compose.ui.unit.Density

import kotlin.math.abs

// Velocities below the minimum fling velocity count as no fling.
internal fun Density.flingDirection(velocity: Float): FlingDirection {
    return when {
        // This is checked before the sign, so slow gestures in either direction give Idle.
        abs(velocity) < MinFlingVelocityDp.toPx() -> FlingDirection.Idle
        velocity > 0 -> FlingDirection.Forward
        else -> FlingDirection.Backward
    }
}
