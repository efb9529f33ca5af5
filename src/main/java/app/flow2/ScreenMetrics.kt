package app.flow2

import android.content.Context

/**
 * Screen size and density conversions read from the context's display metrics.
 */
object ScreenMetrics {

    /** Whole pixels for dp density-independent pixels, rounded to the nearest. */
    fun dpToPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun getScreenWidth(context: Context): Int = screenWidth(context)
}
