package screen

import android.content.Context
import android.util.DisplayMetrics

/**
 * The display metrics of the context's resources.
 */
fun Context.displayInfo(): DisplayMetrics = resources.displayMetrics

fun DisplayMetrics.getScreenHeight(): Int = heightPixels

fun DisplayMetrics.getScreenWidth(): Int = widthPixels
