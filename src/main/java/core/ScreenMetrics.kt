package core

import android.annotation.SuppressLint
import android.content.Context
import screen.displayInfo
import screen.getScreenHeight

/** Sizes of the screen that scrolling to a view's bottom takes into account. */
object ScreenMetrics {

    /** The screen's height. */
    fun topOffset(context: Context): Int = context.displayInfo().getScreenHeight()

    /** The status bar's height, 0 where the system names none. */
    fun extraOffset(context: Context): Int = systemDimension(context, "status_bar_height")

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    internal fun systemDimension(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
