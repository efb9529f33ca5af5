package app.resources3

import android.graphics.drawable.GradientDrawable

/**
 * Keeps track of the color set to this drawable.
 */
class TrackedGradientDrawable : GradientDrawable() {

    var currentColor: Int = 0

    /**
     * Only this overload updates currentColor. It stays 0 until it is called.
     */
    override fun setColor(argb: Int) {
        super.setColor(argb)
        currentColor = argb
    }

}
