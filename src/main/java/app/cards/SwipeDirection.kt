package app.cards

import androidx.annotation.AnimRes
import com.renbefen.pegasus.R

/**
 * The side the next flexible search screen slides in from: to the graph or to the monthly cards
 * goes RIGHT (the new screen comes in from the right), back goes LEFT.
 */
enum class SwipeDirection {
    LEFT,
    RIGHT;

    @AnimRes
    fun enterAnimation(): Int = if (this == LEFT) R.anim.slide_in_from_left else R.anim.slide_in_from_right

    @AnimRes
    fun exitAnimation(): Int = if (this == LEFT) R.anim.slide_out_to_right else R.anim.slide_out_to_left
}
