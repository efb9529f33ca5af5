/*
 * Builds the two animators for the expand arrow: a 500 ms rotation from 0 to 180 degrees and a
 * tint animator built by the shared helper from two color resource ids.
 */
package fare

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import com.renbefen.pegasus.R
import ui.animation.AnimationHelper2

object ArrowAnimations {

    @SuppressLint("Recycle")
    fun createRotationAnimator(view: View) : ObjectAnimator {
        // Animates the view's rotation property, so a fraction of 1 shows the arrow turned 180
        // degrees.
        return ObjectAnimator.ofFloat(view, "rotation", 0f, 180f).apply {
            duration = 500
        }
    }

    fun createTintAnimator(drawable: Drawable): ObjectAnimator {
        return AnimationHelper2.tintAnimator(
            drawable,
            colorValues = intArrayOf(R.color.c_c8cacc, R.color.base)
        )
    }
}
