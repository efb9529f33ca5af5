/*
 * Holds default timing and X and Y translation amounts for a translation animation.
 */
package ui.animation

data class TranslationAnimationConfig(
    val duration: Long = 600,
    val startDelay: Long = 250,
    val translationXValue: Float = 250f,
    val translationYValue: Float = 250f,
)
