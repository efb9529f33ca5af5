package app.flow2

import android.graphics.Color

/** The dimming drawn around a coachmark's focused view. */
enum class ShadowStyle(private val alpha: Int) {
    DEFAULT(0x99);

    fun colorValue(): Int = Color.argb(alpha, 0, 0, 0)
}
