/*
 * Reads the default display's size in pixels through WindowManager.
 */
package animation

import android.graphics.Point
import android.view.WindowManager

fun WindowManager.getScreenHeight() = getScreenSize().y

fun WindowManager.getScreenWidth() = getScreenSize().x

fun WindowManager.getScreenSize() = Point().apply {
    defaultDisplay.getSize(this)
}
