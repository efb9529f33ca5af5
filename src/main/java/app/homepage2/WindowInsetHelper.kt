package app.homepage2

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import kotlin.properties.Delegates

object WindowInsetHelper {
    // Only positive paddings are accepted
    private val topPaddingDelegate =
        Delegates.vetoable(0) { _, _, newValue -> newValue > 0 }

    var windowInsetTop = -1
    /**
     * Zero or negative assignments are vetoed, so the value stays at its last positive value, or
     * 0.
     */
    var windowInsetTopPadding by topPaddingDelegate

    fun makeStatusBarTransparent(window: Window) {
        window.decorView.systemUiVisibility =  // tell the system that the window wants to layout as if the status bar is hidden
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        // Must come after the first assignment, which replaces the whole flag set. This line ORs
        // the light flag onto it.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // dark status bar icons
        // The translucent flag is cleared because statusBarColor has no effect while it is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
    }
}
