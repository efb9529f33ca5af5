package app.lazy.snap

import h2.d_2

import kotlin.math.abs

// Velocities below the minimum fling velocity count as no fling.
internal fun d_2.flingDirection(velocity: Float): FlingDirection {
    return when {
        // This is checked before the sign, so slow gestures in either direction give Idle.
        abs(velocity) < MinFlingVelocityDp.toPx() -> FlingDirection.Idle
        velocity > 0 -> FlingDirection.Forward
        else -> FlingDirection.Backward
    }
}
