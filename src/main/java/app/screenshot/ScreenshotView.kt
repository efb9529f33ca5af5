/*
 * Wraps a composable lambda in a classic Android View, so Compose content can be placed wherever a
 * View is required, such as for a view-based screenshot.
 */
package app.screenshot

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

@SuppressLint("ViewConstructor")
class ScreenshotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val content: @Composable () -> Unit
) : AbstractComposeView(context, attrs, defStyleAttr) {
    @Composable
    override fun Content() {
        content()
    }
}
