/*
 * Small conversions: a null Int becomes 0, and an Int becomes a Sceneform Color.
 */
package bradadex

import com.google.ar.sceneform.rendering.Color

fun Int?.orZero(): Int {
    return this ?: 0
}

fun Int.toColor(): Color {
    return Color(this)
}
