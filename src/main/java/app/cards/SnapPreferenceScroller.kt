/*
 * Linear smooth scroller that moves five times slower than the default, because time per pixel is
 * multiplied by five. It applies the given per-axis snap preferences and falls back to the
 * defaults when they are null.
 */
package app.cards

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

class SnapPreferenceScroller(
    context: Context,
    val horizontalSnapPref: Int? = null,
    val verticalSnapPref: Int? = null
) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        return super.calculateSpeedPerPixel(displayMetrics) * 5
    }

    override fun getVerticalSnapPreference() = verticalSnapPref ?: super.getVerticalSnapPreference()

    override fun getHorizontalSnapPreference() = horizontalSnapPref ?: super.getHorizontalSnapPreference()
}
