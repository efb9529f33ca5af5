package animation

import android.widget.ImageView
import ui.animation.AnimationHelper2

/** Turns an expandable header's arrow to its expanded or collapsed position. */
object ArrowAnimator {
    fun rotate(arrow: ImageView, expanded: Boolean) {
        AnimationHelper2.animateExpandArrow(arrow, expanded)
    }
}
