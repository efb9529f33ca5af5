package units

import android.content.res.Resources

/**
 * Converts dp to pixels with the display density of the system resources, so it needs no context.
 */
object DensityUtils {
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
