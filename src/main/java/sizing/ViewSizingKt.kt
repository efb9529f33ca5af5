package sizing

import android.view.View

/**
 * Gives the view a fixed height in pixels; a view not laid out in a parent yet (no layout params)
 * is left as it is.
 */
fun View.setHeight(height: Int) {
    val params = layoutParams ?: return
    params.height = height
    layoutParams = params
}
